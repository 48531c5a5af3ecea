/*
 * Positive-answer handler that starts a payment. It first sets the helper's paying flag, then
 * passes the helper's pay type and the pair's bean and string to PayManager. The result comes back
 * through ConfirmPayResultCallback.
 */
package com.zendelia.miraclekeyboard.floatwindow

import com.zendelia.miraclekeyboard.bean.PayParamBean
import com.zendelia.miraclekeyboard.utils.pay.PayManager

/**
 * 确认支付动作
 */
class ConfirmPayAction(
    private val helper: ViewHelper,
    private val pay: Pair<PayParamBean, String>
) : (Boolean) -> Unit {
    override fun invoke(isPositive: Boolean) {
        if (isPositive) {
            helper.paying = true
            PayManager.pay(
                helper.payType,
                pay.first,
                pay.second,
                ConfirmPayResultCallback(helper)
            )
        }
    }
}
