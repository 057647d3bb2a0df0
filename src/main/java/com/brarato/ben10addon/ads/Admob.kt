/*
 * AdMob loaders, each reading its unit id from the shared ITEM_MODEL, which must already be set,
 * and putting the result on screen. The banner is added to its container at once and fills when it
 * loads. The native ad and the interstitial touch the UI only from their load callbacks, so
 * nothing appears if no ad arrives.
 */
package com.brarato.ben10addon.ads

import android.app.Activity
import android.widget.RelativeLayout
import com.brarato.ben10addon.R
import com.brarato.ben10addon.helper.ITEM_MODEL
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAdView

fun initBanner(activity: Activity, ad_view_container: RelativeLayout, order: Int) {
    val adView = AdView(activity)
    adView.adSize = AdSize.BANNER
    // The !! throws NullPointerException if ITEM_MODEL is still null, that is, before
    // MainActivity.onCreate has set it.
    adView.adUnitId = ITEM_MODEL!!.admob_banner
    // Clearing first leaves exactly one child, which callers read as getChildAt(0); a MoPub view
    // already there is replaced.
    ad_view_container.removeAllViews()
    ad_view_container.addView(adView)
    adView.loadAd(AdRequest.Builder().build())
}

fun initNative(activity: Activity, lyNativeAds: RelativeLayout, order: Int) {
    AdLoader.Builder(activity, ITEM_MODEL!!.admob_native)
        .forNativeAd { nativeAd ->
            val adView = activity.layoutInflater.inflate(R.layout.admob_native_medium, null) as NativeAdView
            // The view is filled before it replaces the container's contents, so the slot keeps
            // any earlier ad until a new one arrives.
            populateAdmobNativeMedium(nativeAd, adView)
            lyNativeAds.removeAllViews()
            lyNativeAds.addView(adView)
        }
        .build()
        .loadAd(AdRequest.Builder().build())
}

fun showInterstitial(activity: Activity, order: Int) {
    InterstitialAd.load(activity, ITEM_MODEL!!.admob_interstitial, AdRequest.Builder().build(),
        object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                // The ad is shown straight from the load callback, so each call loads a fresh ad
                // and keeps nothing for later.
                interstitialAd.show(activity)
            }
        })
}
