/*
 * Holds process-wide ad state: the loaded interstitial from each network, a loading flag for each,
 * and two session-end flags that start true.
 */
package com.pelveno.reader.adimplementation

import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAd

class Ads {
    companion object {
        const val TAG = "InterstitialAd"
        var applovinInterstitialAd: MaxInterstitialAd? = null
        var adMobInterstitialAd: InterstitialAd? = null
        var maxIsLoading = false
        var admobIsLoading = false

        var RECENT_FILES_SESSION_END = true
        var PDF_READER_SESSION_END = true

    }
}
