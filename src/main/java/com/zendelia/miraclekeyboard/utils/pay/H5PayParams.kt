package com.zendelia.miraclekeyboard.utils.pay

import com.zendelia.miraclekeyboard.bean.PayParamBean

/**
 * Raw integer form of the payment request; PayParams carries the same fields as enums.
 */
data class H5PayParams (
    val wxPay: PayParamBean?, //微信支付必传项
    val payType: Int,  //支付类型 1 微信 2.支付宝
    val payStatus: Int, //支付状态
)
