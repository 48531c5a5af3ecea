package com.zendelia.miraclekeyboard.floatwindow

import com.blankj.utilcode.util.ActivityUtils
import com.zendelia.miraclekeyboard.utils.AppUtils2
import config.AgreementConfig

/**
 * 自动续费协议回调
 */
object AutoRenewAgreementCallback : (Boolean) -> Unit {
    override fun invoke(isPositive: Boolean) {
        // Opens the auto-renew agreement only when the user answers positively.
        if (isPositive) {
            AppUtils2.openWebView(
                ActivityUtils.getTopActivity(),
                AgreementConfig.autoRenewUrl(),
                "自动续费协议"
            )
        }
    }
}
