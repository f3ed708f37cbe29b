/*
 * Holds the app's screen, selection, score and star state as read-only StateFlows for the UI, and
 * routes user actions to the speech, text-to-speech, ad and progress helpers. Navigation methods
 * set the current screen and usually clear the recognizer state. Selecting an item narrates it,
 * and a successful recognition result is checked against the currently selected item. Matches,
 * finished coloring work and watched ads add stars through the progress repository, whose returned
 * total becomes the displayed star count. Text-to-speech and the recognizer are released when the
 * view model is cleared.
 */
package com.talnoro.kidsart

import android.app.Activity
import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.talnoro.kidsart.ads.InterstitialAdManager
import com.talnoro.kidsart.ads.RewardedAdManager
import com.talnoro.kidsart.audio.SoundEffectsManager
import com.talnoro.kidsart.audio.SpeechRecognizerManager
import com.talnoro.kidsart.audio.SpeechSpeedLevel
import com.talnoro.kidsart.audio.SpeechState
import com.talnoro.kidsart.audio.TtsManager
import com.talnoro.kidsart.audio.VoiceMatchEngine
import com.talnoro.kidsart.data.UserProgressRepository
import com.talnoro.kidsart.model.LearningCategory
import com.talnoro.kidsart.model.LearningDataRepository
import com.talnoro.kidsart.model.LearningItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MainViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Public so screens can reach these helpers directly; all are built from the application
     * context, so they are not tied to any single activity.
     */
    val ttsManager = TtsManager(application)
    val speechRecognizerManager = SpeechRecognizerManager(application)
    val rewardedAdManager = RewardedAdManager(application)
    val interstitialAdManager = InterstitialAdManager(application)
    val userProgressRepository = UserProgressRepository(application)

    /**
     * Each private MutableStateFlow is written only inside this class and exposed through a
     * read-only StateFlow for the UI to collect.
     */
    private val _currentScreen = MutableStateFlow(AppScreen.HOME)
    val currentScreen: StateFlow<AppScreen> = _currentScreen.asStateFlow()

    private val _selectedCategory = MutableStateFlow(LearningCategory.ENGLISH_ALPHABET)
    val selectedCategory: StateFlow<LearningCategory> = _selectedCategory.asStateFlow()

    /**
     * Starts on the first English alphabet item so it agrees with the default category above.
     */
    private val _selectedItem = MutableStateFlow(LearningDataRepository.englishAlphabets.first())
    val selectedItem: StateFlow<LearningItem> = _selectedItem.asStateFlow()

    /**
     * Seeded once from the stored total; later changes come from the values returned by addStars.
     */
    private val _starsCount = MutableStateFlow(userProgressRepository.starsCount)
    val starsCount: StateFlow<Int> = _starsCount.asStateFlow()

    private val _gameScore = MutableStateFlow(0)
    val gameScore: StateFlow<Int> = _gameScore.asStateFlow()

    private val _showCelebration = MutableStateFlow(false)
    val showCelebration: StateFlow<Boolean> = _showCelebration.asStateFlow()

    private val _lastSpokenText = MutableStateFlow("")
    val lastSpokenText: StateFlow<String> = _lastSpokenText.asStateFlow()

    private val _speechSpeedLevel = MutableStateFlow(SpeechSpeedLevel.MEDIUM)
    val speechSpeedLevel: StateFlow<SpeechSpeedLevel> = _speechSpeedLevel.asStateFlow()

    /**
     * Shows 2 until the first coloring task reports its coverage.
     */
    private val _lastColoringRewardStars = MutableStateFlow(2)
    val lastColoringRewardStars: StateFlow<Int> = _lastColoringRewardStars.asStateFlow()

    private val _lastFillPercentage = MutableStateFlow(0)
    val lastFillPercentage: StateFlow<Int> = _lastFillPercentage.asStateFlow()

    init {
        // Runs for the life of viewModelScope. Only Success states are acted on; the spoken text
        // is published before it is scored.
        viewModelScope.launch {
            speechRecognizerManager.speechState.collect { state ->
                if (state is SpeechState.Success) {
                    _lastSpokenText.value = state.spokenText
                    evaluateSpeech(state.spokenText)
                }
            }
        }
    }

    fun setSpeechSpeed(level: SpeechSpeedLevel) {
        _speechSpeedLevel.value = level
        ttsManager.setSpeechSpeedLevel(level)
    }

    fun speakText(text: String, isHindi: Boolean = false) {
        ttsManager.speak(text, isHindi)
    }

    fun navigateToHome() {
        _currentScreen.value = AppScreen.HOME
        // Only the home route also clears the last spoken text; the other two routes keep it.
        speechRecognizerManager.resetState()
        _lastSpokenText.value = ""
    }

    fun navigateToPrivacyPolicy() {
        _currentScreen.value = AppScreen.PRIVACY_POLICY
        speechRecognizerManager.resetState()
    }

    fun navigateToLiveUpdates() {
        _currentScreen.value = AppScreen.LIVE_UPDATES
        speechRecognizerManager.resetState()
    }

    fun selectCategory(category: LearningCategory) {
        _selectedCategory.value = category
        when (category) {
            LearningCategory.COLORING_ART -> {
                _currentScreen.value = AppScreen.COLORING_CANVAS
            }
            LearningCategory.VOICE_GAME -> {
                _currentScreen.value = AppScreen.VOICE_GAME
                // The game item is drawn from every category because no filter is passed, and it
                // is chosen before the prompt is spoken.
                loadRandomGameItem()
                ttsManager.speak("इसे देखकर बोलो!", true)
            }
            else -> {
                _currentScreen.value = AppScreen.CATEGORY_LIST
            }
        }
    }

    /**
     * Every navigation method below ends here, so each move resets recognition and narrates the
     * new item.
     */
    fun selectItem(item: LearningItem) {
        _selectedItem.value = item
        _currentScreen.value = AppScreen.LEARNING_DETAIL
        _lastSpokenText.value = ""
        speechRecognizerManager.resetState()

        // Trigger narration for visual readings
        speakCurrentItem()
    }

    fun speakCurrentItem() {
        val item = _selectedItem.value
        ttsManager.speakCategoryItem(item.symbol, item.word, item.category)
    }

    fun speakCategoryItemOnly(item: LearningItem) {
        ttsManager.speakCategoryItem(item.symbol, item.word, item.category)
    }

    fun speakWelcome() {
        ttsManager.speak("नमस्ते बच्चों! Neoka Kids में आपका स्वागत है!", true)
    }

    fun startListening() {
        _lastSpokenText.value = ""
        speechRecognizerManager.startListeningForCategory(_selectedCategory.value)
    }

    /**
     * Scores against whatever item is selected when the result arrives, not when listening
     * started.
     */
    private fun evaluateSpeech(spokenText: String) {
        val item = _selectedItem.value

        val matchResult = VoiceMatchEngine.checkMatch(spokenText, item)
        if (matchResult.isMatched) {
            // Correct matching voice command!
            _starsCount.value = userProgressRepository.addStars(1)
            userProgressRepository.incrementCompletedTasks()

            // Each match adds one star on every screen, but game points (10 per match) are added
            // only on the voice game screen.
            if (_currentScreen.value == AppScreen.VOICE_GAME) {
                _gameScore.value += 10
            }

            // Play cheerful success chime
            _showCelebration.value = true
            SoundEffectsManager.playVictoryChime()

            ttsManager.speak("बहुत बढ़िया! ${item.word}!", true)
        } else {
            // Wrong speech response
            ttsManager.speak("फिर से कोशिश करो!", true)
        }
    }

    fun dismissCelebration() {
        _showCelebration.value = false
    }

    fun nextItem() {
        // If the current item is the last one, or is not found in the category (index -1), the
        // selection wraps to the first item.
        val items = LearningDataRepository.getItemsForCategory(_selectedCategory.value)
        val currentIndex = items.indexOfFirst { it.id == _selectedItem.value.id }
        if (currentIndex != -1 && currentIndex < items.lastIndex) {
            selectItem(items[currentIndex + 1])
        } else if (items.isNotEmpty()) {
            selectItem(items.first())
        }
    }

    fun previousItem() {
        val items = LearningDataRepository.getItemsForCategory(_selectedCategory.value)
        val currentIndex = items.indexOfFirst { it.id == _selectedItem.value.id }
        // An index of 0 or -1 wraps to the last item.
        if (currentIndex > 0) {
            selectItem(items[currentIndex - 1])
        } else if (items.isNotEmpty()) {
            selectItem(items.last())
        }
    }

    fun jumpForward(step: Int = 5) {
        val items = LearningDataRepository.getItemsForCategory(_selectedCategory.value)
        val currentIndex = items.indexOfFirst { it.id == _selectedItem.value.id }
        if (items.isNotEmpty()) {
            // Example with 26 items: index 23 plus 5 gives 28, and 28 % 26 selects index 2.
            val nextIndex = (currentIndex + step) % items.size
            selectItem(items[nextIndex])
        }
    }

    fun jumpBackward(step: Int = 5) {
        val items = LearningDataRepository.getItemsForCategory(_selectedCategory.value)
        val currentIndex = items.indexOfFirst { it.id == _selectedItem.value.id }
        if (items.isNotEmpty()) {
            // Wrap around even when the step is larger than the list
            val nextIndex = (currentIndex - step).mod(items.size)
            selectItem(items[nextIndex])
        }
    }

    /**
     * Changes neither the screen nor the narration. An empty list leaves the current item as it
     * is.
     */
    fun loadRandomGameItem(categoryFilter: LearningCategory? = null) {
        val allItems = if (categoryFilter != null) {
            LearningDataRepository.getItemsForCategory(categoryFilter)
        } else {
            LearningDataRepository.getAllItems()
        }
        if (allItems.isNotEmpty()) {
            _selectedItem.value = allItems.random()
            _lastSpokenText.value = ""
            speechRecognizerManager.resetState()
        }
    }

    fun completeColoringTaskWithCoverage(fillPercentage: Int) {
        _lastFillPercentage.value = fillPercentage

        // Reward tiers:
        // >= 90% -> 5 stars
        // >= 75% -> 3 stars
        // >= 50% -> 2 stars (base)
        // < 50% -> 1 star
        val rewardStars = when {
            // Example: 80 fails the 90 check and passes the 75 check, so the reward is 3 stars.
            fillPercentage >= 90 -> 5
            fillPercentage >= 75 -> 3
            fillPercentage >= 50 -> 2
            else -> 1
        }

        // Stored before the stars are added so the celebration UI can show the amount won.
        _lastColoringRewardStars.value = rewardStars

        _starsCount.value = userProgressRepository.addStars(rewardStars)
        userProgressRepository.incrementCompletedTasks()

        SoundEffectsManager.playVictoryChime()
        ttsManager.speak("शाबाश! आपने $fillPercentage प्रतिशत रंग भरा और $rewardStars स्टार्स जीते!", true)

        _showCelebration.value = true
    }

    /**
     * If no rewarded ad is ready, this starts a load and shows a toast. The user has to try again
     * for the ad to appear.
     */
    fun watchRewardedAdForBonusStars(activity: Activity) {
        if (rewardedAdManager.isAdLoaded()) {
            rewardedAdManager.showRewardedAd(
                activity = activity,
                onUserEarnedReward = { bonus ->
                    val finalBonus = if (bonus > 0) bonus else 5
                    _starsCount.value = userProgressRepository.addStars(finalBonus)
                    userProgressRepository.recordAdWatched()
                    SoundEffectsManager.playVictoryChime()
                    _showCelebration.value = true
                }
            )
        } else {
            rewardedAdManager.loadRewardedAd()
            Toast.makeText(activity, "विज्ञापन लोड हो रहा है...", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Tries an interstitial ad first and then a rewarded ad. If neither is loaded, it starts
     * loading both so a later transition can show one.
     */
    fun showAdOnPageTransition(activity: Activity) {
        if (interstitialAdManager.isAdLoaded()) {
            interstitialAdManager.showInterstitialAd(
                activity = activity,
                onAdComplete = {
                    // Reward star points if watched interstitial!
                    _starsCount.value = userProgressRepository.addStars(5)
                }
            )
        } else if (rewardedAdManager.isAdLoaded()) {
            rewardedAdManager.showRewardedAd(
                activity = activity,
                onUserEarnedReward = { bonus ->
                    val finalBonus = if (bonus > 0) bonus else 5
                    _starsCount.value = userProgressRepository.addStars(finalBonus)
                }
            )
        } else {
            interstitialAdManager.loadInterstitialAd()
            rewardedAdManager.loadRewardedAd()
        }
    }

    /**
     * Releases the speech engines held by this view model so they do not outlive it.
     */
    override fun onCleared() {
        super.onCleared()
        ttsManager.shutdown()
        speechRecognizerManager.destroy()
    }
}
