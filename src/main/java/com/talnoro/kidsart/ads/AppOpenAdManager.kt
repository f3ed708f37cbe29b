/*
 * Keeps at most one app open ad cached. Loading starts on construction, and a new load starts
 * after each dismissal or failed show. fetchAd stores the loaded ad with its load time.
 * isAdAvailable rejects any ad older than four hours. showAdIfAvailable shows a fresh ad, or
 * starts a fetch and returns without showing anything.
 */
package com.talnoro.kidsart.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenAdManager(private val context: Context) {

    private var appOpenAd: AppOpenAd? = null
    private var isLoadingAd = false
    private var loadTime: Long = 0

    init {
        // ઍપ ની શરૂઆતમાં જ એડ લોડ કરી દો
        fetchAd()
    }

    fun fetchAd() {
        // Returning early means a fresh cached ad or a load already in flight never sends a second
        // request.
        if (isAdAvailable() || isLoadingAd) return
        isLoadingAd = true
        val request = AdRequest.Builder().build()
        AppOpenAd.load(
            context,
            LIVE_APP_OPEN_AD_UNIT_ID,
            request,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    Log.d("AppOpenAdManager", "Live App Open Ad Loaded Successfully!")
                    appOpenAd = ad
                    // The flag is cleared on both outcomes so a later fetchAd can request again.
                    // On failure, appOpenAd keeps whatever it held before.
                    isLoadingAd = false
                    loadTime = System.currentTimeMillis()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.w("AppOpenAdManager", "App Open Ad Load Failed/Pending: ${loadAdError.message}")
                    isLoadingAd = false
                }
            }
        )
    }

    private fun wasLoadTimeLessThan4HoursAgo(): Boolean {
        // For example, an ad loaded at 1,000,000 ms and checked at 15,000,000 ms gives 14,000,000,
        // which is under 14,400,000, so the ad is still valid.
        val dateDifference: Long = System.currentTimeMillis() - this.loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * 4
    }

    fun isAdAvailable(): Boolean {
        return appOpenAd != null && wasLoadTimeLessThan4HoursAgo()
    }

    fun showAdIfAvailable(activity: Activity) {
        // A missing or stale ad starts a load for a later call, and nothing is shown now.
        if (!isAdAvailable()) {
            fetchAd()
            return
        }

        appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // એડ બંધ થઈ ગયા પછી મેમરી ક્લિયર કરો અને બીજી એડ લોડ કરો
                appOpenAd = null
                fetchAd()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // Same reset as on dismissal, so an ad that failed to show is never reused.
                appOpenAd = null
                fetchAd()
            }

            override fun onAdShowedFullScreenContent() {
                Log.d("AppOpenAdManager", "App Open Ad Showed Full Screen")
            }
        }
        appOpenAd?.show(activity)
    }
}
