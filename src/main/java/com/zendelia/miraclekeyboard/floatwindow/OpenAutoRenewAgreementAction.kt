/*
 * Opens the auto-renew agreement in a web view over the current top activity. Unlike
 * AutoRenewAgreementCallback, it takes no answer and always opens.
 */
package com.zendelia.miraclekeyboard.floatwindow

import com.blankj.utilcode.util.ActivityUtils
import config.AgreementConfig
import com.zendelia.miraclekeyboard.utils.openWebView

/**
 * 显示自动续费协议动作
 */
object OpenAutoRenewAgreementAction : () -> Unit {
    override fun invoke() {
        openWebView(
            ActivityUtils.getTopActivity(),
            AgreementConfig.Urls.autoRenewUrl(),
            "自动续费协议"
        )
    }
}
