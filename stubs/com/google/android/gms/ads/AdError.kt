// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what KidsArt calls.
package com.google.android.gms.ads

/** Why an ad failed to load or show. */
open class AdError(val code: Int, val message: String)

/** A load failure, as handed to a load callback. */
class LoadAdError(code: Int, message: String) : AdError(code, message)
