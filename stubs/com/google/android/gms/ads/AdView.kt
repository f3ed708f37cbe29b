// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what KidsArt calls.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView

/** A banner size in dp. */
class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val BANNER = AdSize(320, 50)
    }
}

/** A banner: the stand-in shows a plain labelled box of the banner's height. */
class AdView(context: Context) : TextView(context) {
    var adUnitId: String = ""

    init {
        gravity = Gravity.CENTER
        setBackgroundColor(Color.rgb(0x37, 0x47, 0x4F))
        setTextColor(Color.WHITE)
    }

    fun setAdSize(adSize: AdSize) {
        height = (adSize.height * resources.displayMetrics.density).toInt()
    }

    /**
     * The SDK fetches an ad over the network, while this just shows Ad.
     */
    fun loadAd(request: AdRequest) {
        text = "Ad"
    }
}
