// Stand-in for the MoPub SDK, which no registry here serves: only the members this app calls.
// A null or blank ad unit id fails the request; any other id loads a plain ad that names it.
package com.mopub.nativeads

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import java.util.EnumSet

class FacebookNative

enum class NativeErrorCode { NETWORK_NO_FILL }

class RequestParameters {
    enum class NativeAdAsset { TITLE, TEXT, CALL_TO_ACTION_TEXT, MAIN_IMAGE, ICON_IMAGE, STAR_RATING }

    class Builder {
        fun desiredAssets(assets: EnumSet<NativeAdAsset>) = this
        fun build() = RequestParameters()
    }
}

/** textIds maps a view id to the index of its text in NativeAd.texts. */
class ViewBinder(val layoutId: Int, val textIds: Map<Int, Int>, val imageIds: List<Int>) {
    class Builder(private val layoutId: Int) {
        private val textIds = HashMap<Int, Int>()
        private val imageIds = ArrayList<Int>()
        fun titleId(id: Int) = apply { textIds[id] = 0 }
        fun textId(id: Int) = apply { textIds[id] = 1 }
        fun callToActionId(id: Int) = apply { textIds[id] = 2 }
        fun sponsoredTextId(id: Int) = apply { textIds[id] = 3 }
        fun mainImageId(id: Int) = apply { imageIds += id }
        fun iconImageId(id: Int) = apply { imageIds += id }
        fun privacyInformationIconImageId(id: Int) = apply { imageIds += id }
        fun build() = ViewBinder(layoutId, textIds, imageIds)
    }
}

class NativeAd(val renderer: MoPubStaticNativeAdRenderer, adUnitId: String) {
    val texts = listOf("MoPub native $adUnitId", "An ad of unit $adUnitId", "Open", "Sponsored")
}

class MoPubStaticNativeAdRenderer(private val viewBinder: ViewBinder) {
    /**
     * Fills the bound views with fixed texts naming the unit id and with plain colour images,
     * whereas the SDK renderer uses the assets that the network returned.
     */
    fun render(context: Context, nativeAd: NativeAd): View =
        LayoutInflater.from(context).inflate(viewBinder.layoutId, null).apply {
            viewBinder.textIds.forEach { (id, text) -> findViewById<TextView>(id).text = nativeAd.texts[text] }
            viewBinder.imageIds.forEachIndexed { i, id ->
                findViewById<ImageView>(id).setImageDrawable(ColorDrawable(Color.HSVToColor(floatArrayOf(i * 120f, 0.8f, 0.8f))))
            }
        }
}

class AdapterHelper(private val context: Context, start: Int, interval: Int) {
    fun getAdView(convertView: View?, parent: ViewGroup?, nativeAd: NativeAd?, viewBinder: ViewBinder): View =
        nativeAd!!.renderer.render(context, nativeAd)
}

class MoPubNative(context: Context, private val adUnitId: String?, private val listener: MoPubNativeNetworkListener) {
    private var renderer: MoPubStaticNativeAdRenderer? = null

    fun registerAdRenderer(renderer: MoPubStaticNativeAdRenderer) {
        this.renderer = renderer
    }

    /**
     * Answers the listener synchronously before returning, unlike the SDK, which makes a network
     * request and answers later.
     */
    fun makeRequest(requestParameters: RequestParameters) {
        val renderer = renderer
        if (adUnitId.isNullOrBlank() || renderer == null) listener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL)
        else listener.onNativeLoad(NativeAd(renderer, adUnitId))
    }

    interface MoPubNativeNetworkListener {
        fun onNativeLoad(nativeAd: NativeAd?)
        fun onNativeFail(errorCode: NativeErrorCode?)
    }
}
