// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members this app
// calls. A null or blank ad unit id loads nothing; any other id loads a plain ad that names it.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd

internal fun adText(context: Context, text: String, height: Int) = TextView(context).apply {
    this.text = text
    minHeight = height
    setTextColor(Color.WHITE)
    setBackgroundColor(Color.rgb(0, 120, 60))
}

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        val BANNER = AdSize(320, 50)
    }
}

class AdView(context: Context) : FrameLayout(context) {
    var adSize: AdSize? = null
    var adUnitId: String? = null

    fun loadAd(request: AdRequest) {
        if (adUnitId.isNullOrBlank()) return
        val height = (adSize!!.height * resources.displayMetrics.density).toInt()
        removeAllViews()
        addView(adText(context, "AdMob banner $adUnitId", height))
    }
}

class AdLoader(private val adUnitId: String?, private val listener: (NativeAd) -> Unit) {
    fun loadAd(request: AdRequest) {
        if (adUnitId.isNullOrBlank()) return
        val icon = NativeAd.Image(ColorDrawable(Color.rgb(240, 150, 0)))
        listener(NativeAd("AdMob native $adUnitId", "An ad of unit $adUnitId", "Open", icon, 4.0, "AdMob"))
    }

    class Builder(context: Context, private val adUnitId: String?) {
        private var listener: (NativeAd) -> Unit = {}
        fun forNativeAd(listener: (NativeAd) -> Unit) = apply { this.listener = listener }
        fun build() = AdLoader(adUnitId, listener)
    }
}
