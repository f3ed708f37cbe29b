/*
 * Shows a fixed-size banner ad inside Compose by wrapping an AdView in AndroidView; the factory
 * runs once when the view enters composition, so recompositions neither rebuild the view nor
 * request another ad.
 */
package com.talnoro.kidsart.ads

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

// Ad unit of the banner at the bottom of every screen
const val LIVE_BANNER_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"

/**
 * A standard banner. The AdView is created and loaded once, when the composable enters the
 * screen.
 */
@Composable
fun BannerAdView(modifier: Modifier = Modifier) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            AdView(context).apply {
                setAdSize(AdSize.BANNER)
                adUnitId = LIVE_BANNER_AD_UNIT_ID
                // The request is made inside the factory, so leaving and re-entering the screen
                // builds a new view and sends a new request.
                loadAd(AdRequest.Builder().build())
            }
        }
    )
}
