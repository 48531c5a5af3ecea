package com.zendelia.miraclekeyboard.utils.pay.core.entity

import androidx.annotation.Keep
import com.zendelia.miraclekeyboard.bean.PayParamBean

/**
 * 支付封装数据
 * @param payMethod 支付渠道
 * @param payParams 支付参数对象
 * @param payParamsStr 支付参数数据
 */
@Keep
data class PayRequest(
    val payMethod: Int,
    val payParams: PayParamBean?,
    val payParamsStr: String?
)
