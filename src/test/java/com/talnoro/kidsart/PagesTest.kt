/*
 * Launches MainActivity and checks the secondary pages reached from home. The privacy policy shows
 * its four numbered sections and one banner ad. Live updates loads a site in a WebView. The
 * YouTube button starts an ACTION_VIEW intent. Both pages must return home, through the Back
 * button or the system back dispatcher, and home is recognised by its Voice Match Game tile.
 */
package com.talnoro.kidsart

import android.content.Intent
import android.webkit.WebView
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class PagesTest {
    init {
        TestDevice.prepare()
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun privacyPolicyShowsItsSectionsAndBackReturnsHome() {
        rule.onNodeWithText("🔒 गोपनीयता नीति (Privacy Policy)").performClick()
        listOf("1. बाल सुरक्षा", "2. माइक्रोफोन", "3. गूगल विज्ञापन", "4. माता-पिता के अधिकार").forEach {
            // Each heading is matched as part of a longer text, so only the numbered title is
            // pinned.
            rule.onNodeWithText(it, substring = true).assertExists()
        }
        // The AdView under test sets its text to Ad when loadAd is called, so this checks that
        // exactly one banner was placed and loaded.
        assertEquals("Ad", TestDevice.viewsOf(rule.activity, AdView::class.java).single().text)

        rule.onNodeWithContentDescription("Back").performClick()
        rule.onNodeWithText("Voice Match Game").assertIsDisplayed()
    }

    @Test
    fun liveUpdatesLoadTheSiteInAWebView() {
        rule.onNodeWithText("📢 लाइव वेब अपडेट्स व समाचार 🌐").performClick()
        // Lets composition settle so the WebView is attached to the window before the view tree is
        // searched.
        rule.waitForIdle()
        val webView = TestDevice.viewsOf(rule.activity, WebView::class.java).single()
        assertEquals("https://tinysprouts.example/", shadowOf(webView).lastLoadedUrl)

        // System back is sent through the activity's dispatcher on the UI thread, and the page
        // must handle it by returning home.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.onNodeWithText("Voice Match Game").assertIsDisplayed()
    }

    @Test
    fun youTubeButtonOpensTheChannel() {
        rule.onNodeWithContentDescription("YouTube").performClick()
        // Robolectric records started activities instead of launching them, and this takes the
        // intent the button sent.
        val intent = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://www.youtube.com/@examplekidschannel", intent.dataString)
    }
}
