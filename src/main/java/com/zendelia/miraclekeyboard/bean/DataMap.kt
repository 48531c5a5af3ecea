package com.zendelia.miraclekeyboard.bean

import androidx.annotation.Keep

/**
 * @description 支付map传值
 */
@Keep
data class DataMap(
    //自定义的订单信息
    val orderInfo: String? = "",
    val h5_url: String? = "",

    /*以下为支付信息*/
    var appId: String? = "",
    var partnerId: String? = "",
    var prepayId: String? = "",
    var packageValue: String? = "",
    var noncestr: String? = "",
    var sign: String? = "",
    var timeStamp: String? = ""
)
