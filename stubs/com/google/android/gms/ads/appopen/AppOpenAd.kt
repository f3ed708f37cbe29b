// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what KidsArt calls.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd

/** An ad shown when the app opens. */
class AppOpenAd private constructor() : FullScreenAd() {

    fun show(activity: Activity) = postShow()

    abstract class AppOpenAdLoadCallback : AdLoadCallback<AppOpenAd>()

    companion object {
        // Always loads and ignores its arguments, whereas the SDK's load can fail.
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: AppOpenAdLoadCallback) =
            postLoaded(AppOpenAd(), callback::onAdLoaded)
    }
}
