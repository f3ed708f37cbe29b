/*
 * Root composable for the app: it collects the MainViewModel's state flows and draws one screen at
 * a time, chosen by the current AppScreen, with a cross-fade between screens. Each screen's
 * callbacks are routed back into the ViewModel, which changes the state that picks the next
 * screen. This composable also handles system back navigation, microphone permission, the parent
 * speed dialog, and the celebration dialog for screens that do not draw their own. The one
 * Activity it resolves is passed to the ViewModel for ads, and ad calls are skipped when no
 * Activity is available.
 */
package com.talnoro.kidsart

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talnoro.kidsart.ui.components.CelebrationDialog
import com.talnoro.kidsart.ui.components.CertificateDialog
import com.talnoro.kidsart.ui.components.ParentSpeedSettingsDialog
import com.talnoro.kidsart.ui.screens.ColoringCanvasScreen
import com.talnoro.kidsart.ui.screens.HomeScreen
import com.talnoro.kidsart.ui.screens.LearningCategoryScreen
import com.talnoro.kidsart.ui.screens.LearningDetailScreen
import com.talnoro.kidsart.ui.screens.LiveUpdatesScreen
import com.talnoro.kidsart.ui.screens.PrivacyPolicyScreen
import com.talnoro.kidsart.ui.screens.VoiceGameScreen
import com.talnoro.kidsart.util.WebVisitSyncer

/**
 * Takes an optional Activity for ads and a ViewModel that defaults to the one scoped by
 * viewModel(), so callers and previews can supply their own.
 */
@Composable
fun KidsApp(activity: android.app.Activity? = null, viewModel: MainViewModel = viewModel()) {
    val context = LocalContext.current
    // Uses the explicit activity first, then tries the composition's context. The result is null
    // when neither is an Activity, and every ad callback below then does nothing.
    val activityContext = activity ?: context as? android.app.Activity
    // Each collectAsState value recomposes KidsApp when its flow emits, so screen choice, stars
    // and speech status follow the ViewModel without manual refreshes.
    val currentScreen by viewModel.currentScreen.collectAsState()
    val selectedCategory by viewModel.selectedCategory.collectAsState()
    val selectedItem by viewModel.selectedItem.collectAsState()
    val starsCount by viewModel.starsCount.collectAsState()
    val gameScore by viewModel.gameScore.collectAsState()
    // Speech status is read from the ViewModel's speechRecognizerManager rather than from a flow
    // on the ViewModel itself.
    val speechState by viewModel.speechRecognizerManager.speechState.collectAsState()
    val showCelebration by viewModel.showCelebration.collectAsState()
    val lastSpokenText by viewModel.lastSpokenText.collectAsState()
    val speechSpeedLevel by viewModel.speechSpeedLevel.collectAsState()

    // Intercept system back for in-app navigation outside the home screen
    if (currentScreen != AppScreen.HOME) {
        // The handler is only composed off the home screen. On HOME, system back is left to the
        // activity's default handling.
        BackHandler(enabled = true) {
            if (currentScreen == AppScreen.LEARNING_DETAIL) {
                // Return from item details back to its specific Category List
                viewModel.selectCategory(selectedCategory)
            } else {
                // Return to Home from other main screens
                viewModel.navigateToHome()
            }
        }
    }

    // Parent speed settings dialog visibility state
    var showSpeedSettings by remember { mutableStateOf(false) }
    // showSpeedSettings is held with plain remember, so the dialog closes if the activity is
    // recreated.
    if (showSpeedSettings) {
        // Speed changes go straight to the ViewModel. The test phrase is always spoken with
        // isHindi = true, so the parent hears the newly chosen speed.
        ParentSpeedSettingsDialog(
            currentLevel = speechSpeedLevel,
            onSpeedChange = { newLevel ->
                viewModel.setSpeechSpeed(newLevel)
            },
            onTestSpeak = {
                viewModel.speakText("यह बोलने की गति का परीक्षण है! क से कमल!", isHindi = true)
            },
            onDismiss = {
                showSpeedSettings = false
            }
        )
    }


    // The detail and voice game screens show their own celebration. Every other screen shows it
    // here, so an award made there (an ad's bonus stars, a finished drawing) is celebrated.
    if (showCelebration && currentScreen != AppScreen.LEARNING_DETAIL && currentScreen != AppScreen.VOICE_GAME) {
        // Both continue and dismiss clear the same ViewModel flag, and the dialog shows the
        // current star total.
        CelebrationDialog(
            word = "⭐ $starsCount",
            onContinue = { viewModel.dismissCelebration() },
            onDismiss = { viewModel.dismissCelebration() }
        )
    }

    // The permission result arrives here. Listening starts only when the user grants RECORD_AUDIO.
    val audioPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            viewModel.startListening()
        } else {
            // On denial the user gets a long toast and nothing else. The next mic tap asks again
            // through prepareAndStartListening.
            Toast.makeText(context, "माइक की अनुमति (Permission) दें ताकि बच्चे बोल सकें!", Toast.LENGTH_LONG).show()
        }
    }

    // Shared by the mic buttons on the detail and voice game screens. It checks RECORD_AUDIO
    // first, so startListening runs directly when permission is already held and otherwise only
    // after the launcher reports a grant.
    val prepareAndStartListening = {
        val hasPermission = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED

        if (hasPermission) {
            viewModel.startListening()
        } else {
            // The system dialog's answer comes back through the launcher callback above, not
            // through this lambda.
            audioPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
        }
    }

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        // The content lambda branches on its own screen argument rather than currentScreen. During
        // a fade the outgoing screen keeps drawing its own content while the incoming one fades
        // in.
        AnimatedContent(
            targetState = currentScreen,
            transitionSpec = {
                fadeIn() togetherWith fadeOut()
            },
            label = "screenTransition"
        ) { screen ->
            when (screen) {
                AppScreen.HOME -> {
                    // This state lives inside the HOME branch, so the certificate dialog is closed
                    // again whenever home is left and re-entered.
                    var showCertificate by remember { mutableStateOf(false) }
                    if (showCertificate) {
                        CertificateDialog(
                            starsCount = starsCount,
                            onDismiss = { showCertificate = false }
                        )
                    }

                    // HomeScreen only reports user intents; navigation, ads, speech and the
                    // certificate or speed dialogs are all triggered from these lambdas.
                    HomeScreen(
                        starsCount = starsCount,
                        onNavigateToCategory = { category -> 
                            // Show an ad on page transition when an activity is available
                            if (activityContext != null) {
                                // The ad request runs before selectCategory, and the category is
                                // selected whether or not an Activity was available for the ad.
                                viewModel.showAdOnPageTransition(activityContext)
                            }
                            viewModel.selectCategory(category) 
                        },
                        onGuideReplay = { viewModel.speakWelcome() },
                        onWatchAd = { if (activityContext != null) viewModel.watchRewardedAdForBonusStars(activityContext) },
                        onNavigateToUpdates = { viewModel.navigateToLiveUpdates() },
                        onNavigateToPrivacy = { viewModel.navigateToPrivacyPolicy() },
                        onShowCertificate = { showCertificate = true },
                        onVisitYouTube = { openYouTubeChannel(context) },
                        onOpenParentSettings = { showSpeedSettings = true },
                        speakText = { text -> viewModel.speakText(text, isHindi = true) }
                    )
                }

                // The list reads selectedCategory from the ViewModel, and tapping an item hands it
                // to selectItem for the detail screen.
                AppScreen.CATEGORY_LIST -> {
                    LearningCategoryScreen(
                        category = selectedCategory,
                        starsCount = starsCount,
                        onBack = { viewModel.navigateToHome() },
                        onItemClick = { item -> viewModel.selectItem(item) },
                        speakText = { item -> viewModel.speakCategoryItemOnly(item) },
                        onWatchAd = { if (activityContext != null) viewModel.watchRewardedAdForBonusStars(activityContext) }
                    )
                }

                AppScreen.LEARNING_DETAIL -> {
                    // This screen receives showCelebration and its own dismiss callback, which is
                    // why the shared dialog above is suppressed for LEARNING_DETAIL.
                    LearningDetailScreen(
                        item = selectedItem,
                        speechState = speechState,
                        starsCount = starsCount,
                        showCelebration = showCelebration,
                        lastSpokenText = lastSpokenText,
                        onBackClick = { viewModel.selectCategory(selectedCategory) },
                        onSpeakClick = { viewModel.speakCurrentItem() },
                        onMicClick = { prepareAndStartListening() },
                        onNextClick = { viewModel.nextItem() },
                        onPreviousClick = { viewModel.previousItem() },
                        onJumpForward = { viewModel.jumpForward(5) },
                        onJumpBackward = { viewModel.jumpBackward(5) },
                        onCelebrationDismiss = { viewModel.dismissCelebration() },
                        onWatchAdClick = { if (activityContext != null) viewModel.watchRewardedAdForBonusStars(activityContext) }
                    )
                }

                AppScreen.VOICE_GAME -> {
                    // Called in the branch body, so the voice page visit is reported each time
                    // this branch composes.
                    WebVisitSyncer.syncWebVisit("voice.html")
                    // Like the detail screen, the game draws its own celebration and score. Each
                    // next question asks the ViewModel for a random item from the category the
                    // game passes in.
                    VoiceGameScreen(
                        currentItem = selectedItem,
                        speechState = speechState,
                        starsCount = starsCount,
                        scoreCount = gameScore,
                        showCelebration = showCelebration,
                        lastSpokenText = lastSpokenText,
                        onBackClick = { viewModel.navigateToHome() },
                        onSpeakClick = { viewModel.speakCurrentItem() },
                        onMicClick = { prepareAndStartListening() },
                        onNextQuestion = { category -> viewModel.loadRandomGameItem(category) },
                        onCelebrationDismiss = { viewModel.dismissCelebration() },
                        onWatchAdClick = { if (activityContext != null) viewModel.watchRewardedAdForBonusStars(activityContext) }
                    )
                }

                AppScreen.COLORING_CANVAS -> {
                    // Reports the coloring page visit the same way as the voice game branch.
                    WebVisitSyncer.syncWebVisit("coloring.html")
                    ColoringCanvasScreen(
                        starsCount = starsCount,
                        onBackClick = { viewModel.navigateToHome() },
                        onCompleteTask = { coverage ->
                            viewModel.completeColoringTaskWithCoverage(coverage)
                        },
                        onWatchAdClick = { if (activityContext != null) viewModel.watchRewardedAdForBonusStars(activityContext) }
                    )
                }

                AppScreen.PRIVACY_POLICY -> {
                    PrivacyPolicyScreen(
                        starsCount = starsCount,
                        onBackClick = { viewModel.navigateToHome() },
                        onWatchAdClick = { if (activityContext != null) viewModel.watchRewardedAdForBonusStars(activityContext) }
                    )
                }

                AppScreen.LIVE_UPDATES -> {
                    LiveUpdatesScreen(
                        starsCount = starsCount,
                        onBack = { viewModel.navigateToHome() },
                        onWatchAd = { if (activityContext != null) viewModel.watchRewardedAdForBonusStars(activityContext) }
                    )
                }
            }
        }
    }
}

/**
 * Builds the channel address from the handle and asks Android to open it with ACTION_VIEW, so a
 * browser or the video app can take it.
 */
private fun openYouTubeChannel(context: Context) {
    val handle = "@examplekidschannel"
    val channelUrl = "https://www.youtube.com/$handle"
    
    // Any exception from the launch, such as no app handling the link, is printed and swallowed,
    // so the tap then has no visible effect.
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(channelUrl))
        context.startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
