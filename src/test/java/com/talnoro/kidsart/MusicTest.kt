/*
 * Launches MainActivity and checks background music. The one MediaPlayer the app makes plays while
 * the activity is resumed and pauses when it drops back to STARTED. The header's Background Music
 * button toggles BackgroundMusicManager's mute, which pauses and restarts that same player.
 */
package com.talnoro.kidsart

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import com.talnoro.kidsart.audio.BackgroundMusicManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class MusicTest {
    init {
        // Runs in the constructor, before the rule launches the activity, so the player the app
        // creates is recorded in TestDevice.players.
        TestDevice.prepare()
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun musicFollowsTheActivityAndTheHeaderButton() {
        // single() fails if the app made more or fewer than one player.
        val player = TestDevice.players.single()
        assertTrue(player.isPlaying)
        rule.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
        assertFalse(player.isPlaying)
        rule.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        assertTrue(player.isPlaying)

        // The privacy page is opened first, so the mute button is exercised on a page other than
        // home.
        rule.onNodeWithText("🔒 गोपनीयता नीति (Privacy Policy)").performClick()
        rule.onNodeWithContentDescription("Background Music").performClick()
        assertTrue(BackgroundMusicManager.isMuted())
        assertFalse(player.isPlaying)
        rule.onNodeWithContentDescription("Background Music").performClick()
        assertFalse(BackgroundMusicManager.isMuted())
        assertTrue(player.isPlaying)
    }
}
