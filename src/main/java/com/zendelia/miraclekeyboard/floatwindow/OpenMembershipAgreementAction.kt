/*
 * Opens the membership service agreement in a web view. It uses the helper's application as the
 * context, not the top activity.
 */
package com.zendelia.miraclekeyboard.floatwindow

import config.AgreementConfig
import com.zendelia.miraclekeyboard.utils.openWebView

/**
 * 显示会员协议动作
 */
class OpenMembershipAgreementAction(private val helper: ViewHelper) : () -> Unit {
    override fun invoke() {
        openWebView(helper.application, AgreementConfig.Urls.membershipUrl(), "会员服务协议")
    }
}
