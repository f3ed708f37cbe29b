// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what KidsArt calls.
package com.google.android.gms.ads

/** An ad request; the stand-in carries nothing in it. */
class AdRequest private constructor() {
    class Builder {
        /**
         * Only build() exists here; the SDK's Builder also has targeting setters.
         */
        fun build(): AdRequest = AdRequest()
    }
}
