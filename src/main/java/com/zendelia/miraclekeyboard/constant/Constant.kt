/*
 * Holds mutable process-wide flags and a URL that any code may change; each starts false or empty
 * when the process starts.
 */
package com.zendelia.miraclekeyboard.constant

object Constant {
    var loginPrivacyProtocolCheck = false
    var payMemberProtocolCheck = false

    // 落地页链接
    var landingUrl = ""

    // 页面显示生日输入
    var pageBirthdayShow = false

    // 是否打开支付宝签约请求
    var openAlipaySigningRequest = false

    // 打开支付宝签约页
    var openAlipaySigning = false
}
