// Stand-in for the MoPub SDK, which no registry here serves: only the members this app calls.
package com.mopub.common

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.mopub.common.logging.MoPubLog

object MoPub {
    fun initializeSdk(context: Context, configuration: SdkConfiguration, listener: SdkInitializationListener) {
        Handler(Looper.getMainLooper()).post { listener.onInitializationFinished() }
    }
}

interface SdkInitializationListener {
    fun onInitializationFinished()
}

class SdkConfiguration {
    class Builder(adUnitId: String?) {
        fun withMediatedNetworkConfiguration(adapterClass: String, settings: Map<String, String>) = this
        fun withLogLevel(logLevel: MoPubLog.LogLevel) = this
        fun build() = SdkConfiguration()
    }
}
