/*
 * Sends two fire-and-forget GET requests to a tracker on a background IO coroutine: a ping
 * carrying the device id and page, then an install request carrying the device id. The device id
 * comes from the Android secure settings when a context is given, otherwise a fixed fallback. Each
 * request opens its own connection, reads and discards an OK body, then disconnects. Any exception
 * ends the whole attempt silently, so a failed ping also skips the install request.
 */
package com.talnoro.kidsart.util

import android.content.Context
import android.provider.Settings
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object WebVisitSyncer {
    private const val TRACKER_URL = "https://tracker-host.example/tracker.php"

    // The system property kidsart.tracker.url points the requests at another tracker, such as one
    // on this machine; the given address is the default.
    private val trackerUrl: String get() = System.getProperty("kidsart.tracker.url", TRACKER_URL)

    fun syncWebVisit(page: String = "home", context: Context? = null) {
        // Each call builds a new scope that nothing keeps, so the caller returns at once and the
        // requests are never awaited.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val androidId = if (context != null) {
                    try { Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) } catch (e: Exception) { "app_android" }
                } else "app_android"
                
                // Ping
                val pingUrl = URL("$trackerUrl?action=ping&device_type=android_app&device_id=$androidId&page=$page")
                val connPing = pingUrl.openConnection() as HttpURLConnection
                connPing.requestMethod = "GET"
                connPing.connectTimeout = 5000
                connPing.readTimeout = 5000
                connPing.setRequestProperty("User-Agent", "KidsArtAndroidApp/1.0")
                // Reading the status sends the request. Only a 200 body is read; any other status
                // goes straight to disconnect.
                if (connPing.responseCode == HttpURLConnection.HTTP_OK) {
                    connPing.inputStream.use { it.readBytes() }
                }
                connPing.disconnect()

                // Install tracking
                val installUrl = URL("$trackerUrl?action=install&device_type=android_app&device_id=$androidId")
                val connInstall = installUrl.openConnection() as HttpURLConnection
                connInstall.requestMethod = "GET"
                connInstall.connectTimeout = 5000
                connInstall.readTimeout = 5000
                if (connInstall.responseCode == HttpURLConnection.HTTP_OK) {
                    connInstall.inputStream.use { it.readBytes() }
                }
                connInstall.disconnect()
            } catch (e: Exception) {
                // Tracking failures are silently ignored
            }
        }
    }
}
