/*
 * Checks the first screen right after launch: the starting stars, every category card, the parent
 * and guide icons, background music playing and a single banner ad view.
 */
package com.talnoro.kidsart

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import com.google.android.gms.ads.AdView
import com.talnoro.kidsart.model.LearningCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class AppStartTest {
    init {
        TestDevice.prepare()
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startShowsHomeWithMusicAndBanner() {
        rule.onNodeWithText("⭐ 5").assertIsDisplayed()
        // Every enum entry must be visible at once, which the tall w411dp-h1400dp screen allows
        // without scrolling the grid.
        LearningCategory.entries.forEach { rule.onNodeWithText(it.title).assertIsDisplayed() }
        rule.onNodeWithContentDescription("Parent Settings").assertIsDisplayed()
        rule.onNodeWithContentDescription("Speak Welcome").assertIsDisplayed()
        rule.onNodeWithText("🏆 प्रमाणपत्र").assertIsDisplayed()

        // single() fails if more than one player was created, and the one player must already be
        // playing.
        assertTrue(TestDevice.players.single().isPlaying)
        // The activity must hold exactly one AdView, and its text must read Ad.
        assertEquals("Ad", TestDevice.viewsOf(rule.activity, AdView::class.java).single().text)
        // The README's start command runs this test: it prints what the home screen shows
        println(rule.onRoot().printToString())
    }
}
