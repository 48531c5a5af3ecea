package com.zendelia.miraclekeyboard.utils.pay

import com.zendelia.miraclekeyboard.utils.pay.core.PayResultCode

/** 支付状态：PRE 是支付开始前，其余的 code 与 PayResultCode 一致。 */
enum class PayStatus(val code: Int) {
    PRE(0),
    SUCCESS(PayResultCode.STATUS_SUCCESS),
    CANCEL(PayResultCode.STATUS_CANCEL),
    ERROR(PayResultCode.STATUS_ERROR)
}
