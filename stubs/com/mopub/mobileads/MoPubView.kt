// Stand-in for the MoPub SDK, which no registry here serves: only the members this app calls.
// A null or blank ad unit id fails the load; any other id loads a plain ad that names it.
package com.mopub.mobileads

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.TextView

class FacebookBanner
class FacebookInterstitial

enum class MoPubErrorCode { MISSING_AD_UNIT_ID }

private fun adText(context: Context, text: String) = TextView(context).apply {
    this.text = text
    minHeight = 150
    setTextColor(Color.WHITE)
    setBackgroundColor(Color.rgb(0, 80, 160))
}

class MoPubView(context: Context) : FrameLayout(context) {
    private var adUnitId: String? = null
    var bannerAdListener: BannerAdListener? = null

    fun setAdUnitId(adUnitId: String?) {
        this.adUnitId = adUnitId
    }

    /**
     * Loads synchronously and calls the listener before returning, unlike the MoPub SDK, which
     * requests the ad over the network and reports later.
     */
    fun loadAd() {
        if (adUnitId.isNullOrBlank()) {
            bannerAdListener?.onBannerFailed(this, MoPubErrorCode.MISSING_AD_UNIT_ID)
            return
        }
        removeAllViews()
        addView(adText(context, "MoPub banner $adUnitId"))
        bannerAdListener?.onBannerLoaded(this)
    }

    fun destroy() {
        bannerAdListener = null
        removeAllViews()
    }

    interface BannerAdListener {
        fun onBannerLoaded(banner: MoPubView)
        fun onBannerFailed(banner: MoPubView?, errorCode: MoPubErrorCode?)
        fun onBannerClicked(banner: MoPubView?)
        fun onBannerExpanded(banner: MoPubView?)
        fun onBannerCollapsed(banner: MoPubView?)
    }
}

class MoPubInterstitial(private val activity: Activity, private val adUnitId: String?) {
    var interstitialAdListener: InterstitialAdListener? = null
    private var ready = false

    fun isReady() = ready

    fun load() {
        ready = !adUnitId.isNullOrBlank()
        if (ready) interstitialAdListener?.onInterstitialLoaded(this)
        else interstitialAdListener?.onInterstitialFailed(this, MoPubErrorCode.MISSING_AD_UNIT_ID)
    }

    /**
     * Returns nothing here, whereas the SDK's MoPubInterstitial.show() returns a boolean.
     */
    fun show() {
        if (!ready) return
        ready = false
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(adText(activity, "MoPub interstitial $adUnitId"))
        dialog.setOnDismissListener { interstitialAdListener?.onInterstitialDismissed(this) }
        dialog.show()
        interstitialAdListener?.onInterstitialShown(this)
    }

    fun destroy() {
        ready = false
        interstitialAdListener = null
    }

    interface InterstitialAdListener {
        fun onInterstitialLoaded(interstitial: MoPubInterstitial?)
        fun onInterstitialFailed(interstitial: MoPubInterstitial?, errorCode: MoPubErrorCode?)
        fun onInterstitialShown(interstitial: MoPubInterstitial?)
        fun onInterstitialClicked(interstitial: MoPubInterstitial?)
        fun onInterstitialDismissed(interstitial: MoPubInterstitial?)
    }
}
