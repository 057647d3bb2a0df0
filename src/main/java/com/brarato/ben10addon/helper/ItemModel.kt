package com.brarato.ben10addon.helper

/** The ad unit ids; set by MainActivity before any ad helper runs. */
var ITEM_MODEL: ItemModel? = null

class ItemModel(
    val mopub_banner: String?,
    val mopub_native: String?,
    val mopub_interstitial: String?,
    val admob_banner: String?,
    val admob_native: String?,
    val admob_interstitial: String?
)
