/*
 * Hosts one feed-style advert inside a FrameLayout and passes on its events. loadAd creates a
 * TopOnAdvertView, adds it to the lazily inflated layout and gives it a listener from
 * createListener. That listener records load and show outcomes in four flags, forwards each event
 * to advertListener and reports it to AdvertTracker. attachTo links the advert's resume, pause and
 * destroy to a Lifecycle and moves this view into a parent. 100 ms later it calls checkAdState to
 * replay outcomes that may have arrived before a listener was set. release destroys the advert and
 * detaches the view.
 */
package com.zendelia.miraclekeyboard.advert.flowad

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.zendelia.funlife.qjjp.databinding.LayoutInfoflowadvertViewBinding
import com.zendelia.miraclekeyboard.advert.AdvertCodeBean
import com.zendelia.miraclekeyboard.advert.AdvertErrors
import com.zendelia.miraclekeyboard.http.AdvertTracker

class InfoFlowAdvertView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    FrameLayout(context, attrs, defStyle) {
    /**
     * This stays null until loadAd runs, so lifecycle events before then do nothing.
     */
    private var adView: AdLifecycle? = null
    /**
     * This stays true until either load callback fires, and checkAdState does nothing while it
     * holds.
     */
    private var loading: Boolean = true
    /**
     * Both onShow and onShowError clear this, so it stays true only while no show outcome has
     * arrived.
     */
    private var noError: Boolean = true
    private var responded: Boolean = false
    private var shown: Boolean = false
    private val tag = "BaseAdvertView"
    fun attachTo(parentView: ViewGroup?, lifecycle: Lifecycle?) {
        // Each call registers a new observer, which removes itself on ON_DESTROY after releasing
        // the advert.
        lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                LogUtils.e(event.name)
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        adView?.onResume()
                    }

                    Lifecycle.Event.ON_PAUSE -> {
                        adView?.onPause()
                    }

                    Lifecycle.Event.ON_DESTROY -> {
                        release()
                        lifecycle.removeObserver(this)
                    }

                    else -> {

                    }
                }
            }

        })
        if (parentView != null) {
            // The check is posted before this view is added, so a listener set right after
            // attachTo still receives results that came in earlier.
            parentView.postDelayed({
                checkAdState()
            }, 100)
            (parent as? ViewGroup)?.removeView(this)
            if (parentView is FrameLayout) {
                parentView.addView(
                    this,
                    FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                        gravity = Gravity.CENTER
                    })
            } else {
                parentView.addView(this)
            }
        }

    }

    /**
     * The layout is inflated on first access in loadAd and attached to this view at that moment.
     */
    private val bindingLazy = lazy {
        LayoutInfoflowadvertViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    var advertListener: InfoFlowAdvertListener? = null

    fun createListener(bean: AdvertCodeBean?): InfoFlowAdvertListener {
        // The request is reported at once, before any callback can fire.
        AdvertTracker.Tracker.report(bean, "request")
        return object : InfoFlowAdvertListener {
            override fun onShowError(errorCode: String, errorInfo: String) {
                noError = false
                shown = false
                advertListener?.onShowError(errorCode, errorInfo)

                // The error is serialized into the bean's jsonParam so the error report carries
                // it, which changes the bean the caller passed in.
                bean?.jsonParam =
                    GsonUtils.toJson(AdvertErrors.AdvertError(errorCode, errorInfo))
                AdvertTracker.Tracker.report(bean, "error")
            }

            override fun onShow() {
                noError = false
                shown = true
                advertListener?.onShow()
                AdvertTracker.Tracker.report(bean, "show")
            }

            override fun onClick() {
                advertListener?.onClick()
                AdvertTracker.Tracker.report(bean, "click")
            }

            override fun onLoadError(errorCode: String, errorInfo: String) {
                loading = false
                responded = false
                advertListener?.onLoadError(errorCode, errorInfo)

                bean?.jsonParam =
                    GsonUtils.toJson(AdvertErrors.AdvertError(errorCode, errorInfo))
                AdvertTracker.Tracker.report(bean, "error")
            }

            override fun onLoaded() {
                loading = false
                responded = true
                advertListener?.onLoaded()
                AdvertTracker.Tracker.report(bean, "response")
            }

            // A close event has no effect here.
            override fun close() {}
        }
    }

    // Passes load and show results that were already reached on to the listener.
    private fun checkAdState() {
        // For example, after onLoaded and then onShow, the flags are loading=false,
        // responded=true, noError=false and shown=true, so the listener gets onLoaded and then
        // onShow. If only onLoaded has arrived, noError is still true and only onLoaded is
        // replayed.
        if (loading) {
            return
        }
        if (responded) {
            advertListener?.onLoaded()
            if (noError) {
                return
            }
            if (shown) {
                advertListener?.onShow()
            } else {
                // The flags do not keep the original code and info, so a replayed failure always
                // uses -1 and a fixed message.
                advertListener?.onShowError("-1", "未知原因")
            }

        } else {
            // Reached when the load failed, since onLoadError sets responded to false.
            advertListener?.onLoadError("-1", "未知原因")
        }
    }

    fun release() {
        adView?.onDestroy()
        // Once this is cleared, later callbacks still update the flags and report to the tracker,
        // but they no longer reach the caller.
        advertListener = null

        (parent as? ViewGroup)?.removeView(this)
    }

    fun loadAd(
        codeSeat: AdvertCodeBean?,
        mWidth: Int
    ) {
        if (context == null) {
            LogUtils.e(tag, "context is null")
            return
        }
        val view = TopOnAdvertView(context)
        // -1 is MATCH_PARENT in both dimensions.
        view.layoutParams = ViewGroup.LayoutParams(-1, -1)
        bindingLazy.value.infoflowAdvertRoot.addView(view)
        // The listener is attached before view.loadAd, so callbacks fired during or after the load
        // update the flags.
        view.adListener = createListener(codeSeat)
        view.loadAd(context, codeSeat, mWidth)
        // The advert is kept here so that lifecycle events and release can reach it.
        adView = view
    }

}
