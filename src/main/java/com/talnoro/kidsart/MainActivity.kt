/*
 * Starts the Compose UI and ties app-wide services to the activity lifecycle. onCreate builds the
 * ad manager, sends the visit and sets KidsApp as content. Each onStart offers the app-open ad,
 * and onResume and onPause start and pause the music. onDestroy frees the music only when the
 * activity is really finishing.
 */
package com.talnoro.kidsart

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.talnoro.kidsart.ads.AppOpenAdManager
import com.talnoro.kidsart.audio.BackgroundMusicManager
import com.talnoro.kidsart.util.WebVisitSyncer

/**
 * The launcher activity. It shows KidsApp and ties the app-wide pieces to its lifecycle: the
 * app-open ad, the background music and the "home" visit sent once on create.
 */
class MainActivity : ComponentActivity() {

    /**
     * Assigned in onCreate, which Android always runs before onStart reads it; reading it before
     * that would throw UninitializedPropertyAccessException.
     */
    private lateinit var appOpenAdManager: AppOpenAdManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appOpenAdManager = AppOpenAdManager(applicationContext)
        WebVisitSyncer.syncWebVisit(context = this)
        setContent { KidsApp(activity = this) }
    }

    override fun onStart() {
        super.onStart()
        appOpenAdManager.showAdIfAvailable(this)
    }

    override fun onResume() {
        super.onResume()
        BackgroundMusicManager.startMusic(this)
    }

    override fun onPause() {
        super.onPause()
        BackgroundMusicManager.pauseMusic()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A destroy that is not finishing, such as a recreation after a configuration change,
        // keeps the player alive; only a real finish stops and releases it.
        if (isFinishing) BackgroundMusicManager.stopAndRelease()
    }
}
