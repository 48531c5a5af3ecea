package com.zendelia.miraclekeyboard.floatwindow

import com.blankj.utilcode.util.ActivityUtils
import com.zendelia.miraclekeyboard.utils.AppUtils2
import config.AgreementConfig

/**
 * 显示自动续费协议动作
 */
object OpenAutoRenewAgreementAction : () -> Unit {
    override fun invoke() {
        // The top activity may be null here; it is passed through as is.
        AppUtils2.openWebView(
            ActivityUtils.getTopActivity(),
            AgreementConfig.autoRenewUrl(),
            "自动续费协议"
        )
    }
}
