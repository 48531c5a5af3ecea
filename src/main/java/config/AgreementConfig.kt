package config

import com.zendelia.miraclekeyboard.constant.WebPath
import com.zendelia.miraclekeyboard.net.ApiClient

/**
 * The addresses of the app's web pages. Like WebPath, each is a hash route of the single-page web
 * app on ApiClient.alternateBaseUrl and is built on each read, so a changed host takes effect
 * at once. The routes not in WebPath are named after the page they open.
 */
object AgreementConfig {

    object Urls {
        private val base get() = ApiClient.alternateBaseUrl + "/#/"

        val userCenterUrl get() = WebPath.MINE_URL
        val vipCenterUrl get() = WebPath.VIP_BUY
        val styleStoreUrl get() = base + "noAppHead/StyleStore/index"
        val userRightUrl get() = base + "noAppHead/UserRight/index"
        val aiChatUrl get() = base + "noAppHead/AiChat/index"
        val checkInUrl get() = base + "noAppHead/CheckIn/index"

        fun userAgreementUrl() = WebPath.USER_PROTOCOL
        fun privacyPolicyUrl() = WebPath.PRIVACY_POLICY
        fun membershipUrl() = WebPath.MEMBERSHIP_AGREEMENT
        fun autoRenewUrl() = base + "agreement/server?treaty=zdxf"
        fun clockPackUrl() = base + "agreement/server?treaty=dkxy"
        fun getCourseUrl() = WebPath.GUIDE_USE
        fun rewardUrl() = base + "noAppHead/Reward/index"
        fun likeUrl() = base + "noAppHead/Like/index"
        fun heartUrl() = base + "noAppHead/Heart/index"
        fun intimacyUrl() = base + "noAppHead/Intimacy/index"
        fun wechatGuideUrl() = base + "noAppHead/UsageGuide/WechatGuide"

        @JvmStatic
        fun getMarketUrl() = base + "noAppHead/PersonalityMarket/index"
    }
}
