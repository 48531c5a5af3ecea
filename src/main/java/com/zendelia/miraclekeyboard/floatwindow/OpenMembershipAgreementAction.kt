package com.zendelia.miraclekeyboard.floatwindow

import com.zendelia.miraclekeyboard.utils.AppUtils2
import config.AgreementConfig

/**
 * 显示会员协议动作
 */
class OpenMembershipAgreementAction(private val helper: ViewHelper) : () -> Unit {
    override fun invoke() {
        // Uses the application context, not the current activity.
        AppUtils2.openWebView(helper.application, AgreementConfig.membershipUrl(), "会员服务协议")
    }
}
