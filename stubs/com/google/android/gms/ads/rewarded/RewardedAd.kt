// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what KidsArt calls.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.OnUserEarnedRewardListener

/** A full-screen ad that grants a reward once watched. */
class RewardedAd private constructor() : FullScreenAd() {

    /** No ad server configures a reward here, so the item carries amount 0. */
    fun show(activity: Activity, listener: OnUserEarnedRewardListener) =
        postShow { listener.onUserEarnedReward(RewardItem(0)) }

    companion object {
        /**
         * Ignores its arguments and always loads, whereas the SDK's rewarded load can fail.
         */
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) =
            postLoaded(RewardedAd(), callback::onAdLoaded)
    }
}

abstract class RewardedAdLoadCallback : AdLoadCallback<RewardedAd>()

/** The reward a rewarded ad grants. */
class RewardItem(val amount: Int)
