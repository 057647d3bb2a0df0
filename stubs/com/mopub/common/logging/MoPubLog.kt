// Stand-in for the MoPub SDK, which no registry here serves: only the members this app calls.
package com.mopub.common.logging

object MoPubLog {
    enum class LogLevel { DEBUG }
}
