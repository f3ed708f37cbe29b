// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what KidsArt calls.
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

/** A load takes this long, as a network would, before the ad answers "loaded". */
const val STAND_IN_LOAD_DELAY_MS = 1_000L

/**
 * What the stand-in's full-screen ads share: a load answers on the main looper after a short
 * delay, and a show runs shown → (reward) → dismissed there too. No ad server is asked.
 */
abstract class FullScreenAd {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    /** Posts the show sequence; [reward] runs between shown and dismissed. */
    protected fun postShow(reward: () -> Unit = {}) {
        mainHandler.post {
            fullScreenContentCallback?.onAdShowedFullScreenContent()
            reward()
            fullScreenContentCallback?.onAdDismissedFullScreenContent()
        }
    }

    companion object {
        internal val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        internal fun <T> postLoaded(ad: T, onLoaded: (T) -> Unit) {
            // Always reports success after the fixed delay, whereas SDK loads can fail.
            mainHandler.postDelayed({ onLoaded(ad) }, STAND_IN_LOAD_DELAY_MS)
        }
    }
}

/** Told how a load ended. */
abstract class AdLoadCallback<T> {
    open fun onAdLoaded(ad: T) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}
