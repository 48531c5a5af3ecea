package com.zendelia.miraclekeyboard.utils.pay

/** 支付方式：code 是接口里的 payMethod（1 微信，2 支付宝）。 */
enum class PayType(val code: Int) {
    WEI_PAY(1),
    ALI_PAY(2),
    UN_KNOW(-1)
}
