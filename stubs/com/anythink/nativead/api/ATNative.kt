// Stand-in for the TopOn (AnyThink) native ad loader (com.anythink.nativead.api): there is no ad
// network here, so a request reports that no ad is there and nativeAd stays null.
package com.anythink.nativead.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.anythink.core.api.AdError

class ATNative(context: Context, val placementId: String?, private val listener: ATNativeNetworkListener?) {
    var localExtra: Map<String, Any> = emptyMap()
        private set

    val nativeAd: NativeAd? = null

    fun setLocalExtra(extra: Map<String, Any>) {
        localExtra = extra
    }

    fun makeAdRequest() {
        Handler(Looper.getMainLooper()).post {
            listener?.onNativeAdLoadFail(AdError("4001", "no ad fill for placement $placementId"))
        }
    }
}

interface ATNativeNetworkListener {
    fun onNativeAdLoaded()
    fun onNativeAdLoadFail(adError: AdError)
}
