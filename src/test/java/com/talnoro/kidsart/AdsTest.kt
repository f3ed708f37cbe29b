/*
 * Drives MainActivity under Robolectric to check how ads turn into stars and how the app-open ad
 * behaves as it ages. The constructor calls TestDevice.prepare() before the rule property is
 * created. adsRun then advances time so that loading and showing finish before each assertion.
 */
package com.talnoro.kidsart

import android.app.Application
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class AdsTest {
    init {
        TestDevice.prepare()
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val giftButton = "🎁 मुफ्त +5⭐ स्टार्स पाएँ"

    /**
     * Reads the stored ad counter directly from the preferences file. Mode 0 is private, and the
     * value is 0 when the key is absent.
     */
    private fun adsWatched() = ApplicationProvider.getApplicationContext<Application>()
        .getSharedPreferences("neoka_kids_user_progress", 0).getInt("key_total_ads_watched", 0)

    /** Lets the stand-in ads finish loading (or a shown ad run its course), then recomposes. */
    private fun adsRun() {
        TestDevice.idleFor(1_500)
        rule.waitForIdle()
    }

    @Test
    fun giftButtonGivesBonusStarsOnceTheAdHasLoaded() {
        rule.onNodeWithText(giftButton).performClick()
        // The first tap comes before any ad has loaded, so it only shows the loading toast, and
        // the count stays at the starting 5.
        assertEquals("विज्ञापन लोड हो रहा है...", ShadowToast.getTextOfLatestToast())
        rule.onNodeWithText("⭐ 5").assertIsDisplayed()

        adsRun()
        rule.onNodeWithText(giftButton).performClick()
        adsRun()
        // Once a loaded ad has been shown, the bonus gives 5 + 5 = 10, and the counter records one
        // ad.
        rule.onNodeWithText("⭐ 10").assertIsDisplayed()
        rule.onNodeWithText("आगे बढ़ो ➔").assertIsDisplayed()
        assertEquals(1, adsWatched())
    }

    @Test
    fun headerAdButtonWorksOnInnerScreens() {
        rule.onNodeWithText("🔒 गोपनीयता नीति (Privacy Policy)").performClick()
        adsRun()
        rule.onNodeWithText("🎁").performClick()
        adsRun()
        rule.onNodeWithText("⭐ 10").assertIsDisplayed()
    }

    @Test
    fun categoryTapShowsTheLoadedInterstitialAndOpens() {
        adsRun()
        rule.onNodeWithText("ABCD Learn").performClick()
        rule.onNodeWithText("Apple").assertIsDisplayed()
        adsRun()
        rule.onNodeWithText("⭐ 10").assertIsDisplayed()
        // A category tap also ends at 10 stars, but it leaves the watched-ad counter at 0.
        assertEquals(0, adsWatched())
    }

    // Instrumenting the ads package lets the test clock drive its System.currentTimeMillis
    @Test
    @Config(instrumentedPackages = ["com.talnoro.kidsart.ads"])
    fun appOpenAdIsShownWhenFreshAndRefetchedWhenOld() {
        fun appOpenLogs(text: String) = ShadowLog.getLogsForTag("AppOpenAdManager").count { text in it.msg }
        val scenario = rule.activityRule.scenario
        adsRun()
        assertEquals(1, appOpenLogs("Loaded"))

        scenario.moveToState(Lifecycle.State.CREATED)
        // Four hours plus one millisecond in the background makes the held ad too old. On resume
        // it is not shown but fetched again, so the Loaded count reaches 2.
        TestDevice.idleFor(4 * 3_600_000L + 1)
        scenario.moveToState(Lifecycle.State.RESUMED)
        adsRun()
        assertEquals(0, appOpenLogs("Showed"))
        assertEquals(2, appOpenLogs("Loaded"))

        // An immediate second pause and resume finds a fresh ad, so it is shown once and a third
        // load is logged.
        scenario.moveToState(Lifecycle.State.CREATED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        adsRun()
        assertEquals(1, appOpenLogs("Showed"))
        assertEquals(3, appOpenLogs("Loaded"))
    }
}
