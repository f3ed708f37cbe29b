/*
 * Shows a remote web page inside a card, between the shared header and a banner. AndroidView's
 * factory creates the platform WebView once, so recompositions caused by star changes do not
 * reload the page.
 */
package com.talnoro.kidsart.ui.screens

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.talnoro.kidsart.ads.BannerAdView
import com.talnoro.kidsart.ui.components.KidsHeader

// The app's website, as the privacy policy names it
const val APP_WEBSITE_URL = "https://tinysprouts.example/"

/**
 * The app's website in a web view, laid out like the privacy policy: header, card, banner. Links
 * open inside the card.
 */
@Composable
fun LiveUpdatesScreen(
    starsCount: Int,
    onBack: () -> Unit,
    onWatchAd: (() -> Unit)? = null
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF5F5F5))
    ) {
        KidsHeader(
            title = "📢 लाइव वेब अपडेट्स",
            starsCount = starsCount,
            onBackClick = onBack,
            onWatchAdClick = onWatchAd
        )

        // weight(1f) comes before padding, so the card first gets the remaining height and is then
        // inset by 14dp on every side.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(14.dp),
            shape = RoundedCornerShape(24.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)
        ) {
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = { context ->
                    WebView(context).apply {
                        // With no client set, a tapped link would be handed to another app; the
                        // default client lets this WebView load it itself.
                        webViewClient = WebViewClient()
                        settings.javaScriptEnabled = true
                        // The page loads only in the factory. Leaving and reopening the screen
                        // builds a new WebView and fetches the page again, which loses scroll
                        // position and history.
                        loadUrl(APP_WEBSITE_URL)
                    }
                }
            )
        }

        BannerAdView(modifier = Modifier.fillMaxWidth())
    }
}
