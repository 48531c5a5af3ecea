/*
 * A FrameLayout that loads one native ad through the AnyThink SDK and shows it inside its own
 * inflated layout. loadAd creates an ATNative for the seat code, sets size extras and sends the
 * request. On success the load callback notifies adListener and then calls renderAd, which takes
 * the loaded NativeAd, attaches event and close listeners, renders express ads into the layout's
 * ad view and prepares it. The lifecycle methods act on the nativeAd stored by the latest
 * renderAd, so they do nothing before a load succeeds. adListener is read each time a callback
 * fires, so it must be set before the SDK answers.
 */
package com.zendelia.miraclekeyboard.advert.flowad

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventExListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.ATNativePrepareExInfo
import com.anythink.nativead.api.NativeAd
import com.blankj.utilcode.util.LogUtils
import com.zendelia.funlife.qjjp.databinding.LayoutGdtadvertViewSmallBinding
import com.zendelia.miraclekeyboard.advert.AdvertCodeBean

class TopOnAdvertView : FrameLayout, AdLifecycle {
    companion object {
        const val TAG = "TopOnAdvertView"
    }

    /**
     * The binding is inflated with attachToParent true, so it is added as a child of this view on
     * first use.
     */
    private val binding by lazy {
        LayoutGdtadvertViewSmallBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    var adWidth = 0

    override var adListener: AdListener? = null
    /**
     * Replaced on every loadAd call, and renderAd reads the ad from whichever instance is current.
     */
    var atNative: ATNative? = null
    override fun loadAd(context: Context, bean: AdvertCodeBean?, parentViewWidth: Int) {
        // A null bean gives a null seat code, which is passed on to ATNative unchanged.
        val code = bean?.adSeatCode
        adWidth = parentViewWidth
        atNative = ATNative(context, code, object : ATNativeNetworkListener {
            override fun onNativeAdLoaded() {
                LogUtils.e(TAG, "onNativeAdLoaded")
                adListener?.onAdLoaded()
                renderAd(bean)
            }

            override fun onNativeAdLoadFail(adError: AdError) {
                LogUtils.e(TAG, "onNativeAdLoadFail, ${adError.fullErrorInfo}")
                adListener?.onAdLoadFail(adError.code, adError.fullErrorInfo)
            }
        })
        val localParams: MutableMap<String, Any> = HashMap()
        // 设置广告图片的大小
        localParams["key_width"] = parentViewWidth
        // The height is three quarters of the width, using integer division: 1080 gives 810, and
        // 1001 gives 3003 / 4 = 750.
        localParams["key_height"] = parentViewWidth * 3 / 4

        localParams["tt_image_height"] = 0
        localParams["gdtad_height"] = -2 // 模板广告的高度
        atNative?.setLocalExtra(localParams)
        // The request is sent only after the extras are set, so this request uses the size values
        // above.
        atNative?.makeAdRequest()
    }

    var nativeAd: NativeAd? = null

    fun renderAd(codeSeat: AdvertCodeBean?) {
        // This stays null if the SDK returns no ad; every later call on it uses ?., so it is
        // skipped.
        nativeAd = atNative?.nativeAd
        nativeAd?.setNativeEventListener(object : ATNativeEventExListener {
            override fun onAdVideoProgress(view: ATNativeAdView, progress: Int) {
                LogUtils.e(TAG, "native ad onAdVideoProgress:$progress")
            }

            override fun onAdVideoStart(view: ATNativeAdView) {
                LogUtils.e(TAG, "native ad onAdVideoStart")
            }

            override fun onAdVideoEnd(view: ATNativeAdView) {
                LogUtils.e(TAG, "native ad onAdVideoEnd")
            }

            override fun onAdClicked(view: ATNativeAdView, entity: ATAdInfo) {
                LogUtils.e(TAG, "native ad onAdClicked:\n$entity")
                adListener?.onAdClicked()
            }

            override fun onAdImpressed(view: ATNativeAdView, info: ATAdInfo?) {
                LogUtils.e(TAG, "native ad onAdImpressed:\n$info")
                // If info is null, Kotlin's toString stores the text "null" here and ecpm becomes
                // null.
                codeSeat?.jsonParam = info.toString()
                codeSeat?.ecpm = info?.ecpm
                adListener?.onAdShow()

            }

            override fun onDeeplinkCallback(view: ATNativeAdView, adInfo: ATAdInfo, isSuccess: Boolean) {
                LogUtils.e(TAG, "onDeeplinkCallback:$adInfo--status:$isSuccess")
            }
        })
        // Pressing close notifies the listener and then detaches the SDK's ad view from its
        // parent.
        nativeAd?.setDislikeCallbackListener(object : ATNativeDislikeListener() {
            override fun onAdCloseButtonClick(view: ATNativeAdView, entity: ATAdInfo) {
                adListener?.close()
                LogUtils.e(TAG, "native ad onAdCloseButtonClick")
                (view.parent as? ViewGroup)?.removeView(view)
            }
        })
        val adView = binding.nativeAdView
        val nativeSelfRenderView = binding.nativeSelfrenderView.root

        // Clearing the container first stops an ad from a repeated load being stacked on the
        // previous one.
        adView.removeAllViews()
        val extraInfo = ATNativePrepareExInfo()

        try {
            // Both branches hide the self-render view, but only express ads are rendered into
            // adView. An exception here is printed and execution still reaches prepare.
            if (nativeAd?.isNativeExpress == true) {
                LogUtils.e("模板渲染")
                nativeSelfRenderView.visibility = View.GONE
                // Must Render Native Ad to NativeAdView
                nativeAd?.renderAdContainer(adView, null)
            } else {
                // Native Ad with native render
                nativeSelfRenderView.visibility = View.GONE
                LogUtils.e("自渲染")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // prepare runs for both branch outcomes, after any rendering, and uses a default
        // ATNativePrepareExInfo.
        nativeAd?.prepare(adView, extraInfo)
    }

    override fun onDestroy() {
        // Only the ad is released; atNative and the listener reference are kept.
        nativeAd?.destory()
        LogUtils.e(TAG, "onDestroy")
    }

    override fun onPause() {
        nativeAd?.onPause()
        LogUtils.e(TAG, "onPause $nativeAd")
    }

    override fun onResume() {
        nativeAd?.onResume()
        LogUtils.e(TAG, "onResume $nativeAd")
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
