/*
 * Checks spoken answers on a learning item: SpeechTest opens the English letter A, and
 * OtherScriptSpeechTest opens the Japanese あ. A matching word earns a star (5 to 6), a tone, one
 * completed task in UserProgressRepository and a next button. A wrong word, or one that cleans to
 * nothing, keeps 5 stars and speaks a retry prompt. Without RECORD_AUDIO the app requests it and
 * never starts the recognizer. The recognizer language is en-US for English and ja-JP for
 * Japanese.
 */
package com.talnoro.kidsart

import android.Manifest
import android.app.Application
import android.speech.RecognizerIntent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.talnoro.kidsart.data.UserProgressRepository
import com.talnoro.kidsart.TestDevice.sayIntoMic
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToneGenerator

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class SpeechTest {
    init {
        TestDevice.prepare()
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun openLetterA() {
        // @Before runs after the rule has launched the activity, so the TTS instance exists and
        // the home tiles can be tapped.
        TestDevice.ttsReady()
        rule.onNodeWithText("ABCD Learn").performClick()
        // Opens the detail page for A, whose accepted word here is apple and whose next item is
        // Ball.
        rule.onNodeWithText("A").performClick()
    }

    @Test
    fun rightWordEarnsAStarAndTheCelebration() {
        // Granting on the Application shadow before tapping Speak makes the app listen instead of
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        rule.onNodeWithContentDescription("Speak").performClick()
        // lastRecognizerIntent is the intent given to startListening, and English items ask for
        // en-US.
        assertEquals("en-US", TestDevice.recognizer().lastRecognizerIntent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))

        TestDevice.hear("apple")
        rule.waitForIdle()
        rule.onNodeWithText("⭐ 6").assertIsDisplayed()
        rule.onNodeWithText("आगे बढ़ो ➔").assertIsDisplayed()
        // A new repository on the same Application reads a count of 1, so the success was stored,
        // not only shown.
        assertEquals(1, UserProgressRepository(app).completedTasksCount)
        // The success also plays a tone, recorded by Robolectric's ToneGenerator shadow.
        assertTrue(ShadowToneGenerator.getPlayedTones().isNotEmpty())

        rule.onNodeWithText("आगे बढ़ो ➔").performClick()
        // Next moves on to the following letter, shown as its word with the Hindi meaning.
        rule.onNodeWithText("Ball (गेंद)").assertIsDisplayed()
    }

    @Test
    fun wrongWordAsksToTryAgain() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        rule.sayIntoMic("dog")
        rule.onNodeWithText("⭐ 5").assertIsDisplayed()
        // The heard text is echoed back in quotes.
        rule.onNodeWithText("आपकी आवा\u095B: \"dog\"").assertIsDisplayed()
        assertEquals("फिर से कोशिश करो!", TestDevice.spokenTexts().last())
        // Punctuation alone cleans to nothing and is a miss too
        rule.sayIntoMic("?!")
        rule.onNodeWithText("⭐ 5").assertIsDisplayed()
        // Neither miss counted as a completed task.
        assertEquals(0, UserProgressRepository(app).completedTasksCount)
    }

    @Test
    fun withoutPermissionItIsAskedAndNothingListens() {
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        rule.onNodeWithContentDescription("Speak").performClick()
        val request = shadowOf(rule.activity).lastRequestedPermission
        // The request names exactly one permission, RECORD_AUDIO.
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        // A recognizer exists but was never given an intent, so listening never started.
        assertNull(TestDevice.recognizer().lastRecognizerIntent)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class OtherScriptSpeechTest {
    init {
        TestDevice.prepare()
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun japaneseWrongWordIsAMissAndTheRightOneEarnsAStar() {
        TestDevice.ttsReady()
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        rule.onNodeWithText("Japanese Language").performClick()
        rule.onNodeWithText("あ").performClick()

        // ねこ does not match あ, so it is a miss, and the recognizer was asked for ja-JP.
        rule.sayIntoMic("ねこ")
        assertEquals("ja-JP", TestDevice.recognizer().lastRecognizerIntent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        rule.onNodeWithText("⭐ 5").assertIsDisplayed()
        assertEquals("फिर से कोशिश करो!", TestDevice.spokenTexts().last())

        // あり is accepted for あ and earns the star.
        rule.sayIntoMic("あり")
        rule.onNodeWithText("⭐ 6").assertIsDisplayed()
    }
}
