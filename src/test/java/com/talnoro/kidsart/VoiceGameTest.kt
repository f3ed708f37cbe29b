/*
 * Plays the voice match game in MainActivity. The game screen opens from home, and a question is
 * shown and announced. A word matching nothing scores 0, the shown item's word scores 10 points
 * and a star, and the next button keeps the score. A category chip also limits new questions to
 * that category. shownItem reads the view model live, so it follows each new question.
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
import com.talnoro.kidsart.model.LearningCategory
import com.talnoro.kidsart.TestDevice.sayIntoMic
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class VoiceGameTest {
    init {
        TestDevice.prepare()
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * A getter evaluated on every read, so it always gives the item on screen now.
     */
    private val shownItem get() = TestDevice.viewModel(rule.activity).selectedItem.value

    @Before
    fun openGame() {
        TestDevice.ttsReady()
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        rule.onNodeWithText("Voice Match Game").performClick()
        rule.onNodeWithText("इसे देखो और बोलो:").assertIsDisplayed()
    }

    @Test
    fun matchingTheShownItemScoresTenAndAStar() {
        assertEquals("इसे देखकर बोलो!", TestDevice.spokenTexts().last())
        // The card shows the word followed by its Hindi meaning in parentheses.
        rule.onNodeWithText("${shownItem.word} (${shownItem.hindiMeaning})").assertIsDisplayed()
        rule.sayIntoMic("ञञञञञञ") // like no item's word, symbol or meaning
        // The game listens in hi-IN, while learning items use their own language.
        assertEquals("hi-IN", TestDevice.recognizer().lastRecognizerIntent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        rule.onNodeWithText("आपका स्कोर: 0 अंक 🏆").assertIsDisplayed()
        rule.onNodeWithText("⭐ 5").assertIsDisplayed()

        // Read live, so this speaks whatever item is showing after the miss.
        rule.sayIntoMic(shownItem.word)
        rule.onNodeWithText("आपका स्कोर: 10 अंक 🏆").assertIsDisplayed()
        rule.onNodeWithText("⭐ 6").assertIsDisplayed()
        rule.onNodeWithText("आगे बढ़ो ➔").performClick()
        // Moving to the next question keeps the score.
        rule.onNodeWithText("आपका स्कोर: 10 अंक 🏆").assertIsDisplayed()
    }

    @Test
    fun chipsKeepQuestionsInTheirCategory() {
        rule.onNodeWithText("🔢 गिनती 1-100").performClick()
        // Picking the chip switches the current question to that category at once.
        assertEquals(LearningCategory.NUMBERS, shownItem.category)

        val seen = (1..5).map {
            // waitForIdle lets the new question reach the view model before shownItem is read.
            rule.onNodeWithContentDescription("नया सवाल").performClick()
            rule.waitForIdle()
            shownItem
        }
        assertEquals(setOf(LearningCategory.NUMBERS), seen.map { it.category }.toSet())
        // More than one distinct id among five draws, so new questions actually change.
        assertTrue(seen.map { it.id }.toSet().size > 1)
    }
}
