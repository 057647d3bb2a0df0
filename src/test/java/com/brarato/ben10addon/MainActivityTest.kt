/*
 * Robolectric tests that start MainActivity against the stub SDKs, whose ads are views or dialogs
 * naming their unit id, and assert on that text. Some tests then overwrite ITEM_MODEL and
 * mopubInterstitial, which are shared top-level state, and call the ad helpers directly on fresh
 * RelativeLayouts. Ads are found through getChildAt(0), so each container must hold its ad as its
 * first child.
 */
package com.brarato.ben10addon

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.brarato.ben10addon.ads.initMopubBanner
import com.brarato.ben10addon.ads.initMopubNative
import com.brarato.ben10addon.ads.initMopubInterstitial
import com.brarato.ben10addon.ads.mopubInterstitial
import com.brarato.ben10addon.ads.populateAdmobNativeMedium
import com.brarato.ben10addon.ads.showInterstitialMopub
import com.brarato.ben10addon.helper.ITEM_MODEL
import com.brarato.ben10addon.helper.ItemModel
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.mopub.mobileads.MoPubView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** `mvn -B test -Dtest=MainActivityTest` starts MainActivity under Robolectric. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun start(): MainActivity {
        // setup() runs create, start and resume. Idling then runs tasks posted to the main looper,
        // such as the stub MoPub initialization callback.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * The stub interstitials set a lone TextView as the dialog content, so it is the first child
     * of android.R.id.content.
     */
    private fun dialogText() =
        (ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as TextView).text.toString()

    /**
     * The native ad view is the container's first child, and ad_headline lies inside it.
     */
    private fun nativeHeadline(container: ViewGroup) =
        container.getChildAt(0).findViewById<TextView>(R.id.ad_headline).text.toString()

    @Test
    fun startShowsMoPubBannerAndNative() {
        val activity = start()
        // The ids are listed in ItemModel constructor order, so the comparison also checks that
        // MainActivity passes them in that order.
        val ids = listOf(R.string.mopub_banner, R.string.mopub_native, R.string.mopub_interstitial,
            R.string.admob_banner, R.string.admob_native, R.string.admob_interstitial).map(activity::getString)
        assertEquals(ids, ITEM_MODEL!!.run { listOf(mopub_banner, mopub_native, mopub_interstitial, admob_banner, admob_native, admob_interstitial) })
        val banner = activity.findViewById<ViewGroup>(R.id.ad_view_container).getChildAt(0) as MoPubView
        // The stub MoPubView holds a TextView naming its unit id, so a match on ids[0] shows that
        // MoPub loaded the banner with the banner id.
        assertTrue((banner.getChildAt(0) as TextView).text.contains(ids[0]))
        val native = activity.findViewById<ViewGroup>(R.id.lyNativeAds).getChildAt(0)
        // A title containing the native id shows that MoPub filled the native slot, not AdMob.
        assertTrue(native.findViewById<TextView>(R.id.native_title).text.contains(ids[1]))
    }

    @Test
    fun buttonShowsMoPubInterstitialAgainAfterDismissal() {
        val activity = start()
        // Runs main-looper work due within three seconds of simulated time, so delayed work queued
        // by start is done before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val button = activity.findViewById<View>(R.id.btnInterstitial)
        button.performClick()
        val first = ShadowDialog.getLatestDialog()
        assertTrue(first.isShowing && dialogText().contains(activity.getString(R.string.mopub_interstitial)))
        // Dismissing fires the stub's onInterstitialDismissed. The stub's show() clears its ready
        // flag, so the second click must bring up a new dialog, which shows that an interstitial
        // is ready again.
        first.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        button.performClick()
        assertNotSame(first, ShadowDialog.getLatestDialog())
        // startsWith("MoPub") accepts only a MoPub dialog, so an AdMob interstitial on the second
        // click fails the test.
        assertTrue(ShadowDialog.getLatestDialog().isShowing && dialogText().startsWith("MoPub"))
    }

    @Test
    fun blankMoPubIdsFailToAdMob() {
        val activity = start()
        // A single space is blank but not empty: the stub MoPub loaders fail on it through
        // isNullOrBlank, and the assertions expect AdMob ads in their place.
        ITEM_MODEL = ItemModel(" ", " ", " ", "b1", "n1", "i1")
        val banner = RelativeLayout(activity)
        val native = RelativeLayout(activity)
        initMopubBanner(activity, banner, 0)
        initMopubNative(activity, native)
        initMopubInterstitial(activity)
        shadowOf(Looper.getMainLooper()).idle()
        showInterstitialMopub(activity)
        assertEquals(1, banner.childCount)
        // The AdView stub puts its TextView inside itself, so the label sits one level below the
        // container's child.
        assertTrue(((banner.getChildAt(0) as AdView).getChildAt(0) as TextView).text.contains("b1"))
        assertEquals(1, native.childCount)
        assertTrue(nativeHeadline(native).contains("n1"))
        assertTrue(dialogText().contains("i1"))
    }

    @Test
    fun emptyMoPubIdsGoToAdMobWithoutMoPub() {
        val activity = start()
        // Unlike the blank case, mopubInterstitial is reset first and must still be null
        // afterwards. There is no idling, so the AdMob ads must appear during the calls
        // themselves.
        ITEM_MODEL = ItemModel("", "", "", "b2", "n2", "i2")
        mopubInterstitial = null
        val banner = RelativeLayout(activity)
        val native = RelativeLayout(activity)
        initMopubBanner(activity, banner, 0)
        initMopubNative(activity, native)
        initMopubInterstitial(activity)
        assertTrue(banner.getChildAt(0) is AdView)
        assertTrue(nativeHeadline(native).contains("n2"))
        assertNull(mopubInterstitial)
        showInterstitialMopub(activity)
        assertTrue(dialogText().contains("i2"))
    }

    @Test
    fun populateHidesMissingAssets() {
        val context = RuntimeEnvironment.getApplication()
        val adView = LayoutInflater.from(context).inflate(R.layout.admob_native_medium, null) as NativeAdView
        // Only the headline is set, so the populate helper is expected to hide the body, call to
        // action, star rating and advertiser as INVISIBLE and the icon as GONE.
        populateAdmobNativeMedium(NativeAd(headline = "h"), adView)
        assertEquals("h", (adView.headlineView as TextView).text.toString())
        val hidden = listOf(adView.bodyView, adView.callToActionView, adView.starRatingView, adView.advertiserView, adView.iconView)
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.GONE), hidden.map { it!!.visibility })
    }
}
