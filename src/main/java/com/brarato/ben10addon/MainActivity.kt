/*
 * Sets up the single screen: fills the shared ad id holder from string resources, starts MoPub,
 * fills the banner and native slots and wires the button to a MoPub interstitial. onDestroy
 * releases the banner and the shared interstitial.
 */
package com.brarato.ben10addon

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.brarato.ben10addon.ads.initMopubAds
import com.brarato.ben10addon.ads.initMopubBanner
import com.brarato.ben10addon.ads.initMopubNative
import com.brarato.ben10addon.ads.mopubInterstitial
import com.brarato.ben10addon.ads.showInterstitialMopub
import com.brarato.ben10addon.helper.ITEM_MODEL
import com.brarato.ben10addon.helper.ItemModel
import com.mopub.mobileads.MoPubView

class MainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The ids go in constructor order, MoPub banner, native and interstitial, then the three
        // AdMob ones; the test checks this order.
        ITEM_MODEL = ItemModel(
            getString(R.string.mopub_banner), getString(R.string.mopub_native),
            getString(R.string.mopub_interstitial), getString(R.string.admob_banner),
            getString(R.string.admob_native), getString(R.string.admob_interstitial)
        )
        initMopubAds(this)
        initMopubBanner(this, findViewById(R.id.ad_view_container), 0)
        initMopubNative(this, findViewById(R.id.lyNativeAds))
        findViewById<View>(R.id.btnInterstitial).setOnClickListener { showInterstitialMopub(this) }
    }

    override fun onDestroy() {
        (findViewById<ViewGroup>(R.id.ad_view_container).getChildAt(0) as? MoPubView)?.destroy()
        mopubInterstitial?.destroy()
        // The property is top-level, so without this it would keep this activity's interstitial
        // after destroy.
        mopubInterstitial = null
        super.onDestroy()
    }
}
