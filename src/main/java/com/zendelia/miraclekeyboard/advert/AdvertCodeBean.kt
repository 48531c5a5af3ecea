/*
 * Describes one ad request: its platform, scene, seat code and extra parameters, an optional ecpm
 * and preload flag, and callbacks for the load state, the moment before showing, and the show
 * result.
 */
package com.zendelia.miraclekeyboard.advert

import androidx.annotation.Keep

/**
 * As a data class, its equals, hashCode and copy include the three callback lambdas, which compare
 * by reference, so two requests with equal values but different callbacks are unequal.
 */
@Keep
data class AdvertCodeBean(
    /**
     * 广告对接平台名称
     */
    val adDockingName:String? = "",
    /**
     * 广告场景 Id
     */
    var adSceneId:Int? = 0,
    /**
     * 广告代码位
     */
    val adSeatCode:String? = "",
    /**
     * 额外请求参数
     */
    var extra:String? = "",
    /**
     * 行为类型
     */
    var behavior:String? = "",
    /**
     * 广告 ecpm，默认为空
     */
    var ecpm:Double? = null,
    /**
     * 是否预加载下一条广告
     */
    var isPreLoadAd:Boolean? = false,
    /**
     * 广告加载状态回调
     */
    var adLoadState: ((isLoad:Boolean) -> Unit)? = null,

    /**
     * 广告展示前回调
     */
    var adPreShow: (() -> Unit)?=null,
    /**
     * 广告展示回调
     */
    var adShow: ((isShow:Boolean) -> Unit)? = null,
    /**
     * JSON 参数
     */
    var jsonParam:String? = "",
    /**
     * 广告类型
     */
    var adType:Int? = 0,
    //广告展示个数
    val adShowCount : Int = 1,
    //广告页面编码
    var adPageCode:Long = 0

)
