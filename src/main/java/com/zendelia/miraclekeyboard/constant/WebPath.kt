package com.zendelia.miraclekeyboard.constant

import com.zendelia.miraclekeyboard.net.NetworkService

/**
 * Getters re-read baseWebUrl on each access, so a changed base URL takes effect without restart.
 */
object WebPath {

    /**
     * The hash fragment routes inside a single-page web app; the treaty parameter selects the
     * document.
     */
    val USER_PROTOCOL get() = NetworkService.baseWebUrl + "#/agreement/server?treaty=yhxy"
    val PRIVACY_POLICY get() = NetworkService.baseWebUrl + "#/agreement/server?treaty=yszc"
    val MEMBERSHIP_AGREEMENT get() = NetworkService.baseWebUrl + "#/agreement/server?treaty=hyxy"
    val CONTACT_CUSTOMER_SERVICE get() = NetworkService.baseWebUrl + "#/agreement/server?treaty=lxkf"
    val GUIDE_USE
        get() = NetworkService.baseWebUrl + "#/customBack/noAppHead/UsageGuide/GuideUse"

    val VIP_BUY get() = NetworkService.baseWebUrl + "#/customBack/noAppHead/PayMember/index"

    //授权页
    val GUIDE_FLOAT_WINDOW_AUTH_PAGE
        get() = NetworkService.baseWebUrl + "#/customBack/withoutLogin/noAppHead/UsageGuide/AuthorizationPage"

    //个人空间
    val MINE_URL
        get() = NetworkService.baseWebUrl + "#/noAppHead/PersonalCenter/PersonalCenter"
}
