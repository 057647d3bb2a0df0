// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members this app
// calls. Any asset of a NativeAd may be missing.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class NativeAd(
    val headline: String? = null,
    val body: String? = null,
    val callToAction: String? = null,
    val icon: Image? = null,
    val starRating: Double? = null,
    val advertiser: String? = null
) {
    class Image(val drawable: Drawable?)
}

class NativeAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var starRatingView: View? = null
    var advertiserView: View? = null

    fun setNativeAd(nativeAd: NativeAd) {
        tag = nativeAd
    }
}
