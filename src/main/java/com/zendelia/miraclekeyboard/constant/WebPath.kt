/*
 * Builds web page addresses by appending a hash-route path and an optional query to the alternate
 * base URL held by ApiClient.
 */
package com.zendelia.miraclekeyboard.constant

import com.zendelia.miraclekeyboard.net.ApiClient

/**
 * Getters re-read ApiClient.alternateBaseUrl on each access, so a changed base URL takes effect without restart.
 */
object WebPath {

    /**
     * The four agreement links share one route and differ only in the value of the treaty query
     * parameter.
     */
    val USER_PROTOCOL get() = ApiClient.alternateBaseUrl + "/#/agreement/server?treaty=yhxy"
    val PRIVACY_POLICY get() = ApiClient.alternateBaseUrl + "/#/agreement/server?treaty=yszc"
    val MEMBERSHIP_AGREEMENT get() = ApiClient.alternateBaseUrl + "/#/agreement/server?treaty=hyxy"
    val CONTACT_CUSTOMER_SERVICE get() = ApiClient.alternateBaseUrl + "/#/agreement/server?treaty=lxkf"
    val GUIDE_USE
        get() = ApiClient.alternateBaseUrl + "/#/customBack/noAppHead/UsageGuide/GuideUse"

    val VIP_BUY get() = ApiClient.alternateBaseUrl + "/#/customBack/noAppHead/PayMember/index"

    //授权页
    val GUIDE_FLOAT_WINDOW_AUTH_PAGE
        get() = ApiClient.alternateBaseUrl + "/#/customBack/withoutLogin/noAppHead/UsageGuide/AuthorizationPage"

    //个人空间
    val MINE_URL
        get() = ApiClient.alternateBaseUrl + "/#/noAppHead/PersonalCenter/PersonalCenter"
}
