// Stand-in for the TopOn (AnyThink) native ad (com.anythink.nativead.api): the type the app renders
// and releases; ATNative never hands one out here.
package com.anythink.nativead.api

import android.view.View
import com.anythink.core.api.ATAdInfo

class NativeAd private constructor() {
    val isNativeExpress = false
    private var eventListener: ATNativeEventExListener? = null
    private var dislikeListener: ATNativeDislikeListener? = null

    fun setNativeEventListener(listener: ATNativeEventExListener?) {
        eventListener = listener
    }

    fun setDislikeCallbackListener(listener: ATNativeDislikeListener?) {
        dislikeListener = listener
    }

    /**
     * Here renderAdContainer and prepare do nothing. In the TopOn SDK they render the ad into the
     * container and bind its clicks.
     */
    fun renderAdContainer(view: ATNativeAdView, selfRenderView: View?) {}

    fun prepare(view: ATNativeAdView, info: ATNativePrepareExInfo) {}

    fun onPause() {}

    fun onResume() {}

    fun destory() {
        eventListener = null
        dislikeListener = null
    }
}

interface ATNativeEventExListener {
    fun onAdVideoProgress(view: ATNativeAdView, progress: Int)
    fun onAdVideoStart(view: ATNativeAdView)
    fun onAdVideoEnd(view: ATNativeAdView)
    fun onAdClicked(view: ATNativeAdView, entity: ATAdInfo)
    fun onAdImpressed(view: ATNativeAdView, info: ATAdInfo?)
    fun onDeeplinkCallback(view: ATNativeAdView, adInfo: ATAdInfo, isSuccess: Boolean)
}

abstract class ATNativeDislikeListener {
    abstract fun onAdCloseButtonClick(view: ATNativeAdView, entity: ATAdInfo)
}

class ATNativePrepareExInfo
