// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what KidsArt calls.
package com.google.android.gms.ads

/** Told when a full-screen ad is shown, fails to show and is dismissed. */
abstract class FullScreenContentCallback {
    /**
     * The SDK's callback also has onAdClicked and onAdImpression.
     */
    open fun onAdShowedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdDismissedFullScreenContent() {}
}
