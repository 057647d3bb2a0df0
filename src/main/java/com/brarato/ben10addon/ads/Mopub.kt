/*
 * Shows banner, native and interstitial ads through the MoPub SDK, taking each ad unit ID from the
 * shared ITEM_MODEL, which must be non-null before any of these functions run, or the !! throws.
 * Each init function checks its ID first, and if it is missing hands off to initBanner or
 * initNative. Otherwise it initializes the SDK with a Facebook mediation setting and builds the ad
 * only inside the initialization callback. The interstitial lives in the file-level
 * mopubInterstitial: initMopubInterstitial creates it and reloads it after each dismissal, and
 * showInterstitialMopub reads it, calling showInterstitial when it is not ready. initMopubAds
 * schedules the interstitial setup on the main thread.
 */
package com.brarato.ben10addon.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import com.brarato.ben10addon.R
import com.brarato.ben10addon.helper.ITEM_MODEL
import com.mopub.common.MoPub
import com.mopub.common.SdkConfiguration
import com.mopub.common.SdkInitializationListener
import com.mopub.common.logging.MoPubLog
import com.mopub.mobileads.FacebookBanner
import com.mopub.mobileads.FacebookInterstitial
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubInterstitial
import com.mopub.mobileads.MoPubView
import com.mopub.nativeads.AdapterHelper
import com.mopub.nativeads.FacebookNative
import com.mopub.nativeads.MoPubNative
import com.mopub.nativeads.MoPubNative.MoPubNativeNetworkListener
import com.mopub.nativeads.MoPubStaticNativeAdRenderer
import com.mopub.nativeads.NativeAd
import com.mopub.nativeads.NativeErrorCode
import com.mopub.nativeads.RequestParameters
import com.mopub.nativeads.RequestParameters.NativeAdAsset
import com.mopub.nativeads.ViewBinder
import java.util.EnumSet
import java.util.HashMap

/**
 * Written only in the SDK init callback of initMopubInterstitial and read by
 * showInterstitialMopub. It stays null until that callback has run with a non-empty interstitial
 * ID.
 */
var mopubInterstitial: MoPubInterstitial? = null

fun initMopubAds(activity: Activity) {
    // Posting through a Handler on the main looper runs the setup on the UI thread 3000 ms later,
    // whichever thread calls initMopubAds. The activity stays referenced until then.
    Handler(Looper.getMainLooper()).postDelayed({
        initMopubInterstitial(activity)
    }, 3000)
}


/**
 * order is not used by the MoPub code; it is only passed on to initBanner on either path that
 * gives up on MoPub.
 */
fun initMopubBanner(activity: Activity, ad_view_container: RelativeLayout, order: Int){

    // isNullOrEmpty treats a null ID and an empty ID alike, so both skip the SDK entirely.
    if (ITEM_MODEL!!.mopub_banner.isNullOrEmpty()) {
        Log.d("LOG", "Mopub Banner ID Not Set")
        initBanner(activity,ad_view_container,order)
    } else {
        Log.d("LOG", "Mopub Banner Init")
        // The container is cleared before the asynchronous init, so views from an earlier call are
        // gone before the new MoPubView is added.
        ad_view_container.removeAllViews()
        val facebookNetworkSettings = HashMap<String, String>()
        facebookNetworkSettings["banner"] = "true"

        val sdkConfiguration = SdkConfiguration.Builder(ITEM_MODEL!!.mopub_banner)
            .withMediatedNetworkConfiguration(
                FacebookBanner::class.java.name,
                facebookNetworkSettings
            )
            .withLogLevel(MoPubLog.LogLevel.DEBUG)
        // The MoPubView is built only when onInitializationFinished fires, so the container stays
        // empty until then.
        MoPub.initializeSdk(
            activity, sdkConfiguration.build(),
            object : SdkInitializationListener {
                override fun onInitializationFinished() {

                    val mopubBanner = MoPubView(activity)
                    ad_view_container.addView(mopubBanner)
                    mopubBanner.setAdUnitId(ITEM_MODEL!!.mopub_banner)

                    mopubBanner.bannerAdListener = object : MoPubView.BannerAdListener {
                        override fun onBannerLoaded(banner: MoPubView) {
                            // The banner has successfully loaded
                            Log.d("LOG", "Mopub onBannerLoaded")
                        }

                        override fun onBannerFailed(banner: MoPubView?, errorCode: MoPubErrorCode?) {
                            // The banner has failed to load
                            Log.d("LOG", "Mopub onBannerFailed " + errorCode)
                            // After a failed load the MoPubView stays in the container, and
                            // initBanner gets the same activity, container and order.
                            initBanner(activity,ad_view_container,order)
                        }

                        override fun onBannerClicked(banner: MoPubView?) {
                            // The banner has been clicked
                            Log.d("LOG", "Mopub onBannerClicked")
                        }

                        override fun onBannerExpanded(banner: MoPubView?) {
                            // The banner has expanded to full screen
                            Log.d("LOG", "Mopub onBannerExpanded")
                        }

                        override fun onBannerCollapsed(banner: MoPubView?) {
                            // The banner has collapsed to its original size
                            Log.d("LOG", "Mopub onBannerCollapsed")
                        }
                    }

                    // loadAd runs after the listener is attached, so onBannerLoaded or
                    // onBannerFailed reaches it.
                    mopubBanner.loadAd()
                }
            })

    }

}

/**
 * order defaults to 0 and, as with the banner, is only forwarded to initNative.
 */
fun initMopubNative(activity: Activity, lyNativeAds: RelativeLayout, order: Int = 0){
    if (ITEM_MODEL!!.mopub_native.isNullOrEmpty()) {
        Log.d("LOG", "Mopup Native ID not set ")
        initNative(activity,lyNativeAds,order)
    } else {
        lyNativeAds.removeAllViews()
        Log.d("LOG", "Mopup native init")
        val facebookNetworkSettings = HashMap<String, String>()
        facebookNetworkSettings["native"] = "true"

        val sdkConfiguration = SdkConfiguration.Builder(ITEM_MODEL!!.mopub_native)
            .withMediatedNetworkConfiguration(
                FacebookNative::class.java.name,
                facebookNetworkSettings
            )

        MoPub.initializeSdk(
            activity, sdkConfiguration.build(),
            object : SdkInitializationListener {
                override fun onInitializationFinished() {

                    // The ViewBinder maps each native asset to a view id in
                    // native_ads_layout_mopup. The renderer built from it is registered on the
                    // MoPubNative below, before the request is made.
                    val viewBinder = ViewBinder.Builder(R.layout.native_ads_layout_mopup)
                        .titleId(R.id.native_title)
                        .textId(R.id.native_text)
                        .mainImageId(R.id.native_main_image)
                        .iconImageId(R.id.native_icon_image)
                        .callToActionId(R.id.native_cta)
                        .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                        .sponsoredTextId(R.id.native_sponsored_text_view)
                        .build()
                    val moPubStaticNativeAdRenderer = MoPubStaticNativeAdRenderer(viewBinder)
                    val adapterHelper = AdapterHelper(activity, 0, 3)
                    val nativeAds = MoPubNative(activity,ITEM_MODEL!!.mopub_native, object : MoPubNativeNetworkListener {
                            override fun onNativeLoad(nativeAd: NativeAd?) {
                                // `nativeAd` is ready to be shown.
                                Log.d("LOG", "Mopup onNativeLoad")

                                // No view is passed in for reuse, so each loaded ad gets a new
                                // view appended to lyNativeAds. Earlier children were removed only
                                // when the init began.
                                val adView: View = adapterHelper.getAdView(null, null, nativeAd, ViewBinder.Builder(0).build())
                                lyNativeAds.addView(adView)

                            }

                        override fun onNativeFail(errorCode: NativeErrorCode?) {
                            Log.d("LOG", "Mopup onNativeFail " + errorCode)
                            // A failed request hands the same layout and order to initNative.
                            initNative(activity,lyNativeAds,order)
                        }
                    }
                    )

                    // Registering the renderer before makeRequest means a loaded ad already has a
                    // renderer when getAdView is called.
                    nativeAds.registerAdRenderer(moPubStaticNativeAdRenderer)
                    // STAR_RATING is requested here but has no view id in the ViewBinder above, so
                    // it is not bound to any view.
                    val desiredAssets = EnumSet.of(
                        NativeAdAsset.TITLE,
                        NativeAdAsset.TEXT,
                        NativeAdAsset.CALL_TO_ACTION_TEXT,
                        NativeAdAsset.MAIN_IMAGE,
                        NativeAdAsset.ICON_IMAGE,
                        NativeAdAsset.STAR_RATING
                    )
                    val requestParameters = RequestParameters.Builder()
                        .desiredAssets(desiredAssets)
                        .build()
                    nativeAds.makeRequest(requestParameters)
                }
            })



    }
}

fun initMopubInterstitial(activity: Activity) {
    // A missing interstitial id has no fallback here. mopubInterstitial stays null, so
    // showInterstitialMopub always takes its fallback path.
    if (ITEM_MODEL!!.mopub_interstitial.isNullOrEmpty()) {
        Log.d("LOG", "Mopup Interstitial ID not set")
    } else {
        Log.d("LOG", "Init Mopup Interstitial ")
        val facebookNetworkSettings = HashMap<String, String>()
        facebookNetworkSettings["inter"] = "true"

        val sdkConfiguration = SdkConfiguration.Builder(ITEM_MODEL!!.mopub_interstitial)
            .withMediatedNetworkConfiguration(
                FacebookInterstitial::class.java.name,
                facebookNetworkSettings
            )
        MoPub.initializeSdk(activity, sdkConfiguration.build(), object : SdkInitializationListener {
            override fun onInitializationFinished() {
                // Each init destroys and replaces any earlier instance held in mopubInterstitial.
                mopubInterstitial?.destroy()
                mopubInterstitial = MoPubInterstitial(activity, ITEM_MODEL!!.mopub_interstitial)
                mopubInterstitial!!.interstitialAdListener =
                    object : MoPubInterstitial.InterstitialAdListener {
                        override fun onInterstitialLoaded(interstitial: MoPubInterstitial?) {
                            // The interstitial has successfully loaded and is ready to be shown
                            Log.d("LOG", "Mopub onInterstitialLoaded")
                        }

                        override fun onInterstitialFailed(
                            interstitial: MoPubInterstitial?, errorCode: MoPubErrorCode?
                        ) {
                            // The interstitial has failed to load. Refer to the error code for
                            // reasons why this might have happened.
                            Log.d("LOG", "Mopub onInterstitialFailed " + errorCode)
                        }

                        override fun onInterstitialShown(interstitial: MoPubInterstitial?) {
                            // The interstitial has been shown
                            Log.d("LOG", "Mopub onInterstitialShown")
                        }

                        override fun onInterstitialClicked(interstitial: MoPubInterstitial?) {
                            // The interstitial has been clicked
                            Log.d("LOG", "Mopub onInterstitialClicked")
                        }

                        override fun onInterstitialDismissed(interstitial: MoPubInterstitial?) {
                            // The interstitial has been dismissed
                            Log.d("LOG", "Mopub onInterstitialDismissed")
                            // Reloading on dismissal prepares a new ad for the next
                            // showInterstitialMopub call. A failed load is only logged, so isReady
                            // stays false until a later load succeeds.
                            mopubInterstitial?.load()
                        }
                    }
                // The first load starts just after the listener is set, so its result reaches
                // these callbacks.
                mopubInterstitial?.load()
            }
        })

    }
}

/**
 * order defaults to 0 and only reaches showInterstitial. That path also runs before the 3000 ms
 * delay in initMopubAds has passed.
 */
fun showInterstitialMopub(activity: Activity, order: Int = 0){
    // The null check covers the time before the SDK callback assigns mopubInterstitial. isReady()
    // covers an instance that exists but has not finished loading.
    if (mopubInterstitial != null && mopubInterstitial!!.isReady()) {
        mopubInterstitial?.show()
        Log.d("LOG", "Interstitial Mopub Show")
    } else {
        Log.d("LOG", "Interstitial Mopub not loaded")
        showInterstitial(activity,order)
    }
}
