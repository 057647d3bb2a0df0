// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members this app
// calls. A null or blank ad unit id loads nothing; any other id loads a full-screen ad that names it.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.app.Dialog
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.adText

class InterstitialAd private constructor(private val adUnitId: String) {
    fun show(activity: Activity) {
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(adText(activity, "AdMob interstitial $adUnitId", 0))
        dialog.show()
    }

    companion object {
        fun load(context: Context, adUnitId: String?, request: AdRequest, callback: InterstitialAdLoadCallback) {
            if (!adUnitId.isNullOrBlank()) callback.onAdLoaded(InterstitialAd(adUnitId))
        }
    }
}

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: InterstitialAd) {}
}
