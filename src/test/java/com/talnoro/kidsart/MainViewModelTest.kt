/*
 * Unit-tests MainViewModel directly under Robolectric, with no activity or UI. It covers which
 * screen each category opens, wrap-around stepping through the English letters, and the shape of
 * the repository's data. It also checks the star reward tiers for coloring and that a recognizer
 * error awards nothing. Reward sizes are measured as star deltas, so they do not depend on the
 * starting count. The error test relies on a fresh view model starting at 5 stars.
 */
package com.talnoro.kidsart

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.talnoro.kidsart.audio.SpeechState
import com.talnoro.kidsart.model.LearningCategory
import com.talnoro.kidsart.model.LearningDataRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    /**
     * Built from the constructor rather than through ViewModelProvider, so no activity is
     * involved, and its speechRecognizerManager is the one the error test drives.
     */
    private val viewModel = MainViewModel(ApplicationProvider.getApplicationContext<Application>())
    private val english = LearningDataRepository.englishAlphabets

    @Test
    fun selectingACategoryOpensItsScreen() {
        viewModel.selectCategory(LearningCategory.HINDI_ALPHABET)
        // A learning category opens CATEGORY_LIST, while coloring and the voice game each open a
        // screen of their own below.
        assertEquals(AppScreen.CATEGORY_LIST, viewModel.currentScreen.value)
        // The selected category must list क at index 12, so twelve entries come before it in the
        // Hindi list.
        assertEquals("क", LearningDataRepository.getItemsForCategory(viewModel.selectedCategory.value)[12].symbol)

        viewModel.selectCategory(LearningCategory.COLORING_ART)
        assertEquals(AppScreen.COLORING_CANVAS, viewModel.currentScreen.value)

        viewModel.selectCategory(LearningCategory.VOICE_GAME)
        assertEquals(AppScreen.VOICE_GAME, viewModel.currentScreen.value)
        // The voice game sets an item on selection, and it may be any repository item, not one of
        // a particular category.
        assertTrue(viewModel.selectedItem.value in LearningDataRepository.getAllItems())
    }

    @Test
    fun movingThroughEnglishWrapsAtBothEnds() {
        viewModel.selectCategory(LearningCategory.ENGLISH_ALPHABET)
        viewModel.selectItem(english.last())
        // Next from Z wraps to A, and previous from A wraps back to Z.
        viewModel.nextItem()
        assertEquals("A", viewModel.selectedItem.value.symbol)
        viewModel.previousItem()
        assertEquals("Z", viewModel.selectedItem.value.symbol)

        viewModel.selectItem(english[23])
        // From index 23 (X), five forward is 28, which wraps modulo 26 to index 2 (C).
        viewModel.jumpForward(5)
        assertEquals(english[2], viewModel.selectedItem.value)
        viewModel.selectItem(english.first())
        // From index 0, five back is -5, which wraps to 21, the letter V.
        viewModel.jumpBackward(5)
        assertEquals("V", viewModel.selectedItem.value.symbol)
        // Picking an item moves to the detail screen, and stepping through items keeps it there.
        assertEquals(AppScreen.LEARNING_DETAIL, viewModel.currentScreen.value)
    }

    @Test
    fun allItemsCoverEveryLearningCategoryWithUniqueIds() {
        val all = LearningDataRepository.getAllItems()
        // Coloring and the voice game have no items, so every other category must occur in
        // getAllItems and no item may carry those two.
        val learning = LearningCategory.entries - LearningCategory.COLORING_ART - LearningCategory.VOICE_GAME
        assertEquals(learning.toSet(), all.map { it.category }.toSet())
        // Ids must be unique across all categories, not only within one.
        assertEquals(all.size, all.map { it.id }.toSet().size)
        learning.forEach { category ->
            assertTrue(LearningDataRepository.getItemsForCategory(category).all { it.category == category })
        }
        assertEquals((1..100).map { "$it" }, LearningDataRepository.numbers.map { it.symbol })
        assertEquals(26, english.size)
    }

    @Test
    fun coloringRewardFollowsItsTiers() {
        // All four coverages run on the same view model in turn, and each reward is the star delta
        // that one call causes.
        val rewards = listOf(90, 75, 50, 49).map { coverage ->
            val before = viewModel.starsCount.value
            viewModel.completeColoringTaskWithCoverage(coverage)
            viewModel.starsCount.value - before
        }
        // Expected tiers at these points: 90 gives 5 stars, 75 gives 3, 50 gives 2 and 49 gives 1.
        assertEquals(listOf(5, 3, 2, 1), rewards)
        // The celebration flag is set after the last, 49% task.
        assertTrue(viewModel.showCelebration.value)
    }

    @Test
    fun recognizerErrorAwardsNothing() {
        viewModel.selectCategory(LearningCategory.ENGLISH_ALPHABET)
        viewModel.selectItem(english.first())
        viewModel.startListening()
        // Fires ERROR_NO_MATCH on the recognizer created by startListening, and idling the main
        // looper lets any queued work run before the asserts.
        TestDevice.recognizer().triggerOnError(android.speech.SpeechRecognizer.ERROR_NO_MATCH)
        ShadowLooper.idleMainLooper()

        assertTrue(viewModel.speechRecognizerManager.speechState.value is SpeechState.Error)
        // Stars stay at the starting 5 and no celebration is shown.
        assertEquals(5, viewModel.starsCount.value)
        assertFalse(viewModel.showCelebration.value)
    }
}
