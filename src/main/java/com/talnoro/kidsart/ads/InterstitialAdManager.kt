/*
 * Keeps at most one loaded interstitial ad and shows it, letting the caller's flow continue
 * whether or not an ad was ready. Construction starts a load, the load callback stores the ad in
 * interstitialAd, and showInterstitialAd uses it up, calls onAdComplete once the ad closes or
 * fails to show, and then asks for the next ad. isLoading and the held ad together keep loads from
 * overlapping.
 */
package com.talnoro.kidsart.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

// Ad unit of the interstitial shown on page transitions
const val LIVE_INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"

class InterstitialAdManager(private val context: Context) {

    private var interstitialAd: InterstitialAd? = null
    private var isLoading = false

    init {
        loadInterstitialAd()
    }

    fun loadInterstitialAd(adUnitId: String = LIVE_INTERSTITIAL_AD_UNIT_ID) {
        // Returns early while a request is pending or an ad is held, so calls from both the show
        // callbacks and the else branch start at most one request.
        if (isLoading || interstitialAd != null) return

        isLoading = true
        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(
            context,
            adUnitId,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.w("InterstitialAdManager", "YouTube-style Interstitial ad pending review (${error.message})")
                    // Clearing isLoading on failure lets the next show call retry the load;
                    // nothing retries here on its own.
                    interstitialAd = null
                    isLoading = false
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    Log.d("InterstitialAdManager", "YouTube-style Interstitial video ad loaded successfully")
                    interstitialAd = ad
                    isLoading = false
                }
            }
        )
    }

    fun isAdLoaded(): Boolean {
        return interstitialAd != null
    }

    /**
     * When an ad is held, onAdComplete runs from the dismiss or show-failure callback; otherwise
     * it runs at once.
     */
    fun showInterstitialAd(activity: Activity, onAdComplete: () -> Unit) {
        if (interstitialAd != null) {
            interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.d("InterstitialAdManager", "Video ad completed & auto-closed! Returning to app...")
                    interstitialAd = null
                    // The caller continues before the reload is requested, so it never waits on
                    // the network.
                    onAdComplete()
                    // Preload next ad for instant delivery
                    loadInterstitialAd()
                }

                override fun onAdFailedToShowFullScreenContent(error: AdError) {
                    Log.w("InterstitialAdManager", "Failed to show ad: ${error.message}")
                    interstitialAd = null
                    onAdComplete()
                    loadInterstitialAd()
                }
            }

            interstitialAd?.show(activity)
            // The reference is dropped as soon as show is called, so a second call before
            // dismissal takes the else branch rather than showing the same ad again.
            interstitialAd = null
        } else {
            // Instantly continue if not loaded
            onAdComplete()
            loadInterstitialAd()
        }
    }
}
