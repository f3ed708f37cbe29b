/*
 * Runs a local HTTP server as the tracker and points the app at it through the kidsart.tracker.url
 * system property. It then checks the queries the app sends: a home ping and an install report at
 * launch, and a voice-page ping followed by another install. It also checks that the app keeps
 * working once the server is gone. Each request's query string is queued, and tests wait for it
 * with a timeout.
 */
package com.talnoro.kidsart

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class WebVisitSyncTest {
    private val queries = LinkedBlockingQueue<String>()
    /**
     * Port 0 lets the OS choose a free port, and the real port is read from address when the URL
     * is built.
     */
    private val tracker = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        createContext("/tracker.php") { exchange ->
            queries += exchange.requestURI.query
            // A length of -1 sends a 200 with no body.
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        start()
    }

    init {
        TestDevice.prepare()
        // Set before the rule launches the activity, since the app pings as soon as it starts.
        System.setProperty("kidsart.tracker.url", "http://localhost:${tracker.address.port}/tracker.php")
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun stopTracker() {
        tracker.stop(0)
        // Clearing the property keeps later test classes from reaching a closed port.
        System.clearProperty("kidsart.tracker.url")
    }

    /**
     * Returns null after 10 seconds without a request.
     */
    private fun nextQuery() = queries.poll(10, TimeUnit.SECONDS)

    @Test
    fun visitsArePingedThenInstallIsSent() {
        val home = nextQuery()
        assertTrue(home, home.startsWith("action=ping&device_type=android_app&device_id=") && home.endsWith("&page=home"))
        assertTrue(nextQuery().startsWith("action=install&device_type=android_app&device_id="))

        rule.onNodeWithText("Voice Match Game").performClick()
        rule.waitForIdle()
        // Skips queries up to the voice-page ping, then looks for an install after it; the
        // sequence ends at the first null, so any() fails if none arrives within 10 seconds.
        val afterVoicePing = generateSequence { nextQuery() }.dropWhile { !it.endsWith("&page=voice.html") }.drop(1)
        assertTrue(afterVoicePing.any { it.startsWith("action=install") })
    }

    @Test
    fun appGoesOnWhenTheTrackerIsDown() {
        assertEquals("action=ping", nextQuery().substringBefore('&'))
        tracker.stop(0)
        // Drops queries queued before the stop, so only later ones count.
        queries.clear()
        rule.onNodeWithText("Art & Coloring").performClick()
        // The coloring screen still opens and shows 0% coverage.
        rule.onNodeWithText("0%").assertExists()
        // Nothing reaches the stopped server within a second.
        assertNull(queries.poll(1, TimeUnit.SECONDS))
    }
}
