/*
 * Yes/no callback that opens the auto-renew agreement in a web view over the current top activity,
 * but only when the answer is positive.
 */
package com.zendelia.miraclekeyboard.floatwindow

import com.blankj.utilcode.util.ActivityUtils
import config.AgreementConfig
import com.zendelia.miraclekeyboard.utils.openWebView

/**
 * 自动续费协议回调
 */
object AutoRenewAgreementCallback : (Boolean) -> Unit {
    override fun invoke(isPositive: Boolean) {
        if (isPositive) {
            openWebView(
                ActivityUtils.getTopActivity(),
                AgreementConfig.Urls.autoRenewUrl(),
                "自动续费协议"
            )
        }
    }
}
