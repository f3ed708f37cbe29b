/*
 * Keeps a child's progress and profile in one private SharedPreferences file: star balance,
 * completed-task count, display name, photo URI string and a count of ads watched. Each update
 * reads the current value and writes the new one back with apply(), which returns before the disk
 * write finishes.
 */
package com.talnoro.kidsart.data

import android.content.Context
import android.content.SharedPreferences

class UserProgressRepository(context: Context) {
    private val prefs: SharedPreferences = 
        context.getSharedPreferences("neoka_kids_user_progress", Context.MODE_PRIVATE)

    companion object {
        private const val KEY_STARS_COUNT = "key_stars_count"
        private const val KEY_CHILD_NAME = "key_child_name"
        private const val KEY_CHILD_PHOTO_URI = "key_child_photo_uri"
        private const val KEY_COMPLETED_TASKS = "key_completed_tasks"
        private const val KEY_TOTAL_ADS_WATCHED = "key_total_ads_watched"
    }

    /**
     * Falls back to 5 when nothing has been saved, so a fresh install starts with 5 stars;
     * addStars(3) then saves and returns 8.
     */
    val starsCount: Int
        get() = prefs.getInt(KEY_STARS_COUNT, 5)

    fun saveStarsCount(count: Int) {
        prefs.edit().putInt(KEY_STARS_COUNT, count).apply()
    }

    fun addStars(amount: Int): Int {
        val newVal = starsCount + amount
        saveStarsCount(newVal)
        return newVal
    }

    val completedTasksCount: Int
        get() = prefs.getInt(KEY_COMPLETED_TASKS, 0)

    fun incrementCompletedTasks() {
        prefs.edit().putInt(KEY_COMPLETED_TASKS, completedTasksCount + 1).apply()
    }

    val childName: String
        get() = prefs.getString(KEY_CHILD_NAME, "सुपर लिटिल जीनियस 👑") ?: "सुपर लिटिल जीनियस 👑"

    fun saveChildName(name: String) {
        prefs.edit().putString(KEY_CHILD_NAME, name).apply()
    }

    /**
     * An empty string means no photo has been saved yet.
     */
    val childPhotoUri: String
        get() = prefs.getString(KEY_CHILD_PHOTO_URI, "") ?: ""

    fun saveChildPhotoUri(uri: String) {
        prefs.edit().putString(KEY_CHILD_PHOTO_URI, uri).apply()
    }

    /**
     * The count starts from 0, so the first call stores and returns 1.
     */
    fun recordAdWatched(): Int {
        val cur = prefs.getInt(KEY_TOTAL_ADS_WATCHED, 0) + 1
        prefs.edit().putInt(KEY_TOTAL_ADS_WATCHED, cur).apply()
        return cur
    }
}
