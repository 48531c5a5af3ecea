/*
 * Passes a payment's success and cancel flags unchanged to the helper's handlePayResult.
 */
package com.zendelia.miraclekeyboard.floatwindow

/**
 * 确认支付结果回调
 */
class ConfirmPayResultCallback(private val helper: ViewHelper) : (Boolean, Boolean) -> Unit {
    override fun invoke(success: Boolean, isCancel: Boolean) {
        helper.handlePayResult(success, isCancel)
    }
}
