/*
 * Starts a payment at once. It sets the helper's paying flag, then calls PayManager with the
 * helper's pay type and the pair's bean and string. The result is routed to PayResultCallback.
 */
package com.zendelia.miraclekeyboard.floatwindow

import com.zendelia.miraclekeyboard.bean.PayParamBean
import com.zendelia.miraclekeyboard.utils.pay.PayManager

/**
 * 启动支付动作
 */
class StartPayAction(
    private val helper: ViewHelper,
    private val pay: Pair<PayParamBean, String>
) : () -> Unit {
    override fun invoke() {
        helper.paying = true
        PayManager.pay(
            helper.payType,
            pay.first,
            pay.second,
            PayResultCallback(helper)
        )
    }
}
