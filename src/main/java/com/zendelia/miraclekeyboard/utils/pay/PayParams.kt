/*
 * Serializable holder of WeChat parameters, PayType, PayStatus and a parameter string that
 * defaults to empty.
 */
package com.zendelia.miraclekeyboard.utils.pay

import com.zendelia.miraclekeyboard.bean.PayParamBean

import java.io.Serializable

data class PayParams(
    val wxPay: PayParamBean?, //微信支付必传项
    val payType: PayType,  //支付类型
    val payStatus: PayStatus, //支付状态
    val allParams :String = ""
) : Serializable
