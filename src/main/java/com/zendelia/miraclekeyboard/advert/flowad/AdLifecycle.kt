/*
 * Contract for an advert view: loadAd starts a load from a seat bean and a parent width, the host
 * forwards its lifecycle events, and adListener receives the outcome.
 */
package com.zendelia.miraclekeyboard.advert.flowad

import android.content.Context
import com.zendelia.miraclekeyboard.advert.AdvertCodeBean

interface AdLifecycle {
    /**
     * 传code
     */
    fun loadAd(context: Context, bean: AdvertCodeBean?, parentViewWidth: Int)

    /**
     * 销毁
     */
    fun onDestroy()

    /**
     * onPause
     */
    fun onPause()

    /**
     * onResume
     */
    fun onResume()

    /**
     * 设置广告回调
     */
    var adListener: AdListener?
}
