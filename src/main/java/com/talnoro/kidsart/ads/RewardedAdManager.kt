/*
 * Holds at most one loaded rewarded ad, shows it on request and passes the earned amount to the
 * caller. Construction starts a load, the load callback stores the ad, and showRewardedAd uses it
 * up and reloads after the ad is dismissed or fails to show. onUserEarnedReward runs only from the
 * SDK's reward callback, so a dismissed, failed or missing ad gives the caller no callback at all.
 */
package com.talnoro.kidsart.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedAdManager(private val context: Context) {

    private var rewardedAd: RewardedAd? = null
    private var isLoading = false

    init {
        loadRewardedAd()
    }

    fun loadRewardedAd(adUnitId: String = LIVE_REWARDED_AD_UNIT_ID) {
        // Returns early while a request is pending or an ad is held, so overlapping calls start at
        // most one load.
        if (isLoading || rewardedAd != null) return

        isLoading = true
        val adRequest = AdRequest.Builder().build()

        RewardedAd.load(
            context,
            adUnitId,
            adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // Clearing isLoading on failure lets a later show call trigger a retry.
                    Log.w("RewardedAdManager", "Live Rewarded Ad pending review/load (${adError.message}, code: ${adError.code})")
                    rewardedAd = null
                    isLoading = false
                }

                override fun onAdLoaded(ad: RewardedAd) {
                    Log.d("RewardedAdManager", "Live Rewarded Ad loaded successfully with ID: $adUnitId")
                    rewardedAd = ad
                    isLoading = false
                }
            }
        )
    }

    fun isAdLoaded(): Boolean {
        return rewardedAd != null
    }

    fun showRewardedAd(activity: Activity, onUserEarnedReward: (Int) -> Unit) {
        if (rewardedAd != null) {
            // A flag for each show, so the reward lambda grants at most once even if the SDK calls
            // it again.
            var rewardEarned = false

            rewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.d("RewardedAdManager", "Rewarded Ad dismissed by user/system")
                    // Dismissal grants nothing by itself; it only frees the slot for the reload.
                    rewardedAd = null
                    loadRewardedAd()
                }

                override fun onAdFailedToShowFullScreenContent(error: AdError) {
                    Log.w("RewardedAdManager", "Failed to show full screen ad: ${error.message}")
                    rewardedAd = null
                    loadRewardedAd()
                }
            }

            rewardedAd?.show(activity) { rewardItem: RewardItem ->
                if (!rewardEarned) {
                    rewardEarned = true
                    // Amounts that are not positive fall back to 5: an item with amount 0 grants
                    // 5, one with amount 10 grants 10.
                    val amount = if (rewardItem.amount > 0) rewardItem.amount else 5
                    Log.d("RewardedAdManager", "User completed watching video, granting reward: $amount Stars")
                    onUserEarnedReward(amount)
                }
            }
            // Dropped right after show, so a repeat call cannot show the same ad twice.
            rewardedAd = null
        } else {
            // With no ad held the caller gets no reward; a new load starts unless one is already
            // pending.
            Log.w("RewardedAdManager", "Rewarded ad is loading in background, reloading live ad unit...")
            loadRewardedAd()
        }
    }
}
