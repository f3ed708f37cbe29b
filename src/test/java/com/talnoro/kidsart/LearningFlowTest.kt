/*
 * Follows a path from the home grid into a category, onto one item and back again, checking what
 * is spoken and what is shown. @Before marks the speech engine as ready before each test. back()
 * sends a system back press and then waits for the screen to settle.
 */
package com.talnoro.kidsart

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeUp
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class LearningFlowTest {
    init {
        TestDevice.prepare()
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun engineReady() = TestDevice.ttsReady()

    private fun back() {
        // The dispatcher is called on the UI thread, and waitForIdle lets navigation recompose
        // before the next check.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
    }

    @Test
    fun categoryListsItsItemsAndAnItemOpensItsCard() {
        rule.onNodeWithText("ABCD Learn").performClick()
        rule.waitForIdle()
        // Opening a category speaks its Hindi title.
        assertEquals("एबीसीडी सीखो", TestDevice.spokenTexts().last())
        rule.onNodeWithText("Apple").assertIsDisplayed()
        // The grid scrolls to the last item and then back to the top, so the first card is on
        // screen for the taps below.
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Zebra"))
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("A"))
        rule.onAllNodesWithContentDescription("Speak")[0].performClick()
        assertEquals("A for Apple", TestDevice.spokenTexts().last())
        // Speaking from the first card's button must not open the item.
        rule.onNodeWithText("Apple (सेब)").assertDoesNotExist()

        rule.onNodeWithText("A").performClick()
        rule.onNodeWithText("Apple (सेब)").assertIsDisplayed()
        assertEquals("A for Apple", TestDevice.spokenTexts().last())

        back()
        rule.onNodeWithText("Apple").assertIsDisplayed()
        // Two back presses go from the item to the category, then to home, where Voice Match Game
        // is one of the category cards.
        back()
        rule.onNodeWithText("Voice Match Game").assertIsDisplayed()
    }

    @Test
    fun hindiItemIsSpokenInHindi() {
        rule.onNodeWithText("क ख ग Learn").performClick()
        rule.onNodeWithText("क").performClick()
        rule.onNodeWithText("कमल (Lotus)").assertIsDisplayed()
        assertEquals("क से कमल", TestDevice.spokenTexts().last())
    }

    @Test
    fun buttonsAndSwipesMoveThroughItemsAndWrap() {
        rule.onNodeWithText("ABCD Learn").performClick()
        rule.onNodeWithText("A").performClick()

        rule.onNodeWithText("⬅️ पिछला").performClick()
        // Previous from the first item wraps around to Zebra, and next wraps back to Apple.
        rule.onNodeWithText("Zebra (ज़ेबरा)").assertIsDisplayed()
        rule.onNodeWithText("अगला ➡️").performClick()
        rule.onNodeWithText("Apple (सेब)").assertIsDisplayed()

        // Swipes on the card: left is next, up and down jump five items
        rule.onNodeWithText("A").performTouchInput { swipeLeft(centerX + 150f, centerX - 150f) }
        rule.onNodeWithText("Ball (गेंद)").assertIsDisplayed()
        rule.onNodeWithText("B").performTouchInput { swipeUp(centerY + 150f, centerY - 150f) }
        // A swipe up jumps five items ahead, from Ball to Grapes (B to G), and a swipe down jumps
        // five back.
        rule.onNodeWithText("Grapes (अंगूर)").assertIsDisplayed()
        rule.onNodeWithText("G").performTouchInput { swipeDown(centerY - 150f, centerY + 150f) }
        rule.onNodeWithText("Ball (गेंद)").assertIsDisplayed()
    }
}
