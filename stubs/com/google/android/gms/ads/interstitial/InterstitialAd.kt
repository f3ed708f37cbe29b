// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what KidsArt calls.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd

/** A full-screen ad shown between pages. */
class InterstitialAd private constructor() : FullScreenAd() {

    /**
     * The SDK opens an ad activity to show, while this only posts the callbacks.
     */
    fun show(activity: Activity) = postShow()

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) =
            postLoaded(InterstitialAd(), callback::onAdLoaded)
    }
}

abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()
