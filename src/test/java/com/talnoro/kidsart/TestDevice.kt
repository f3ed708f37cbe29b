/*
 * Shared helpers through which the UI tests control the app's surroundings with Robolectric
 * shadows: MediaPlayer creation, TextToSpeech, SpeechRecognizer, the main looper and the view
 * tree. prepare() must run before each test's activity launches. The speech helpers act on the
 * newest TTS or recognizer instance, so they only work after the app has created one.
 */
package com.talnoro.kidsart

import android.media.MediaPlayer
import android.os.Bundle
import android.os.Looper
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowTextToSpeech
import java.time.Duration

/** What the app tests do to the device around the app: its media, speech engines and clock. */
object TestDevice {
    /**
     * Call before the app starts. MediaPlayer can prepare any sound, as on a device, so the music
     * plays through it. androidx keeps one AndroidViewModelFactory per process, holding the first
     * Application; Robolectric makes a new Application for each test, so the cached one is dropped.
     */
    fun prepare() {
        // Every data source reports a 1000 ms duration and no preparation delay, so preparing any
        // sound succeeds.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1_000, 0) }
        // players lives in a process-wide object, so it is emptied before the new test's players
        // are recorded.
        players.clear()
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        // Clears the private static _instance by reflection, so this step depends on androidx
        // keeping that field name.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }
            .set(null, null)
    }

    /** The MediaPlayers the app has made since [prepare]. */
    val players = mutableListOf<MediaPlayer>()

    /** The speech engine reports that it is ready. */
    fun ttsReady() = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)

    /**
     * Texts the newest TextToSpeech was asked to speak, oldest first, which is why callers take
     * last().
     */
    fun spokenTexts(): List<String> = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).spokenTextList

    /**
     * Always the newest recognizer the app created, and results and errors are fired through it.
     */
    fun recognizer() = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())

    /** The recognizer hears [text] as its only result. */
    fun hear(text: String) = recognizer().triggerOnResults(
        Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text)) }
    )

    /** Taps the mic and lets the recognizer hear [text]. */
    fun ComposeTestRule.sayIntoMic(text: String) {
        onNodeWithContentDescription("Speak").performClick()
        hear(text)
        // Waits for Compose to settle after the results, so stars and messages are drawn before
        // the caller asserts.
        waitForIdle()
    }

    /** Lets [ms] pass on the main looper, so delayed work there (the stand-in ads' loads) runs. */
    fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * ViewModelProvider returns the activity's existing MainViewModel, the same instance its UI
     * uses.
     */
    fun viewModel(activity: ComponentActivity) = ViewModelProvider(activity)[MainViewModel::class.java]

    /** Every view of [type] in the activity's window. */
    fun <T : View> viewsOf(activity: ComponentActivity, type: Class<T>): List<T> {
        // Depth-first, parent before children, starting with the decor view itself.
        fun walk(view: View): List<View> =
            listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { walk(view.getChildAt(it)) } else emptyList()
        // filterIsInstance also keeps subclasses of type.
        return walk(activity.window.decorView).filterIsInstance(type)
    }
}
