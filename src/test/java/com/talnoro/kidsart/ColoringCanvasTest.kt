/*
 * Exercises the coloring canvas through real swipes. @Before opens the canvas and waits for the 0%
 * readout. The expectations show that each stroke across the guide adds 10 points of coverage, and
 * that reaching 100% pays a one-time reward.
 */
package com.talnoro.kidsart

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.test.assertCountEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class ColoringCanvasTest {
    init {
        TestDevice.prepare()
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun openCanvas() {
        rule.onNodeWithText("Art & Coloring").performClick()
        rule.onNodeWithText("0%").assertIsDisplayed()
    }

    /** Draws on the canvas over the template's guide, [guide] being the text it shows. */
    private fun stroke(guide: String = "⭐", times: Int = 1) = repeat(times) { i ->
        rule.onNodeWithText(guide).performTouchInput {
            // A 120 px horizontal drag through the guide's centre. Repeat i is moved i * 8 px
            // lower, so the strokes spread down the guide.
            swipe(center + Offset(-60f, i * 8f), center + Offset(60f, i * 8f))
        }
    }

    @Test
    fun nextDrawingRewardsTheCoverageAndMovesOn() {
        stroke(times = 2)
        // Two strokes read 20%. Moving on then pays one star (5 to 6), resets to 0% and shows the
        // next template, 🍎.
        rule.onNodeWithText("20%").assertIsDisplayed()
        rule.onNodeWithText("अगली ड्राइंग और +स्टार ⭐").performClick()
        rule.onNodeWithText("⭐ 6").assertIsDisplayed()
        rule.onNodeWithText("0%").assertIsDisplayed()
        rule.onNodeWithText("🍎").assertIsDisplayed()
    }

    @Test
    fun fullCoverageRewardsOnce() {
        stroke(times = 10)
        rule.onNodeWithText("100%").assertIsDisplayed()
        // Ten strokes reach 100%, which pays the bonus: 5 stars become 10.
        rule.onNodeWithText("⭐ 10").assertIsDisplayed()

        rule.onNodeWithContentDescription("Undo").performClick()
        rule.onNodeWithText("90%").assertIsDisplayed()
        stroke()
        rule.onNodeWithText("100%").assertIsDisplayed()
        // Undoing to 90% and drawing back to 100% leaves the count at 10, so full coverage does
        // not pay a second time.
        rule.onNodeWithText("⭐ 10").assertIsDisplayed()
    }

    @Test
    fun stickersStandWhereTouchedAndUndoTakesTheLastPieceAndAChipStartsAfresh() {
        val guide = rule.onNodeWithText("⭐").fetchSemanticsNode().boundsInRoot
        rule.onNodeWithText("🌸").performClick()
        stroke()
        val placed = rule.onAllNodesWithText("🌸").fetchSemanticsNodes().map { it.boundsInRoot.topLeft }
        // The sticker must land at the swipe's start point, the guide's centre minus 60 px, within
        // 2 px.
        assertTrue(placed.toString(), placed.any { (it - (guide.center + Offset(-60f, 0f))).getDistance() < 2f })
        rule.onNodeWithText("🌈").performClick()
        stroke()
        rule.onNodeWithText("जादू बाल्टी 🪣").performClick()
        stroke()
        // The sticker, rainbow and bucket strokes each add 10 points, giving 30%.
        rule.onNodeWithText("30%").assertIsDisplayed()

        rule.onNodeWithContentDescription("Undo").performClick()
        rule.onNodeWithContentDescription("Undo").performClick()
        // Two undos take back the bucket and rainbow pieces, leaving 10% and two 🌸 nodes: the chip
        // and the placed sticker.
        rule.onNodeWithText("10%").assertIsDisplayed()
        rule.onAllNodesWithText("🌸").assertCountEquals(2)
        rule.onNodeWithText("🌈").performClick()
        stroke()
        rule.onAllNodesWithText("🌸").onLast().performClick()
        stroke()
        rule.onAllNodesWithText("🌸").assertCountEquals(3)
        rule.onNodeWithContentDescription("Undo").performClick()
        // Undo removes only the newest sticker, taking the 🌸 nodes from 3 to 2, along with its
        // coverage, back to 20%.
        rule.onAllNodesWithText("🌸").assertCountEquals(2)
        rule.onNodeWithText("20%").assertIsDisplayed()
        rule.onNodeWithContentDescription("Clear").performClick()
        rule.onNodeWithText("0%").assertIsDisplayed()

        stroke()
        rule.onNodeWithText("एबीसी (ABC)").performClick()
        // Choosing another template chip restarts at 0% on the new guide.
        rule.onNodeWithText("0%").assertIsDisplayed()
        rule.onNodeWithText("अक्षर B").assertIsDisplayed()
    }
}
