/*
 * Opens Parent Settings from MainActivity and checks speech speed. Every SpeechSpeedLevel label is
 * listed, and picking SLOW sets the view model's speechSpeedLevel. The test-voice button speaks a
 * fixed Hindi sample through TextToSpeech, and the save button closes the settings.
 */
package com.talnoro.kidsart

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.talnoro.kidsart.audio.SpeechSpeedLevel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class ParentSettingsTest {
    init {
        TestDevice.prepare()
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun chosenSpeedIsUsedAndTestedThenSaved() {
        // Reports the TTS engine ready before anything is spoken.
        TestDevice.ttsReady()
        rule.onNodeWithContentDescription("Parent Settings").performClick()
        SpeechSpeedLevel.entries.forEach { rule.onNodeWithText(it.label).assertExists() }

        rule.onNodeWithText(SpeechSpeedLevel.SLOW.label).performClick()
        // The choice reaches the activity's own view model at once, before saving.
        assertEquals(SpeechSpeedLevel.SLOW, TestDevice.viewModel(rule.activity).speechSpeedLevel.value)
        rule.onNodeWithText("आवाज़ टेस्ट करें \uD83D\uDD0A").performClick()
        // last() is the newest utterance, so anything spoken earlier does not matter.
        assertEquals("यह बोलने की गति का परीक्षण है! क से कमल!", TestDevice.spokenTexts().last())

        rule.onNodeWithText("सेव करें").performClick()
        rule.onNodeWithText("सेव करें").assertDoesNotExist()
    }
}
