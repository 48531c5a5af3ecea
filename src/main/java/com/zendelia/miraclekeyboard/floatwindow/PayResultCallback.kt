/*
 * Hands a payment's success and cancel flags straight to the helper's handlePayResult.
 */
package com.zendelia.miraclekeyboard.floatwindow

/**
 * 支付结果回调
 */
class PayResultCallback(private val helper: ViewHelper) : (Boolean, Boolean) -> Unit {
    override fun invoke(success: Boolean, isCancel: Boolean) {
        helper.handlePayResult(success, isCancel)
    }
}
