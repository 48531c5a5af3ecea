/*
 * Holds the result of claiming an ad reward; every field is nullable, and adPlayType defaults to
 * -1.
 */
package com.zendelia.miraclekeyboard.advert

import androidx.annotation.Keep

@Keep
data class AdAwardsResultBean(
    // 领取描述
    var msg:String? = "",
    // 奖励金额
    var amount:Double? = 0.0,
    // 广告播放类型，默认 -1
    var adPlayType:Long? = -1,
)
