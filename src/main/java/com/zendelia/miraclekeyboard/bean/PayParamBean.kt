/*
 * Holds payment parameters: the trade number, flags and result can be reassigned, while payType
 * and dataMap are fixed.
 */
package com.zendelia.miraclekeyboard.bean

import androidx.annotation.Keep

@Keep
data class PayParamBean(
    var outTradeNo: String? = "",
    var isSign: Boolean? = false,
    var appPay: Boolean? = false,
    var result: String? = "",
    val payType: Int = 2,
    val dataMap: DataMap? = DataMap()
)
