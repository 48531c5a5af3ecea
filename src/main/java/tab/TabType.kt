package tab

/**
 * The main screen's tabs. [code] is the navigation code the server sends in HomeNavBean.code
 * and that intents carry as "tabCode".
 */
enum class TabType(val code: String) {
    /**
     * Server and intents use the codes, not the constant names, so a code can change only together
     * with them.
     */
    HOME_PAGE("homePage"),
    STYLE_STORE("styleStore"),
    AI_CHAT("aiChat"),
    CHECK_IN("checkIn"),
    VIP_CENTER("vipCenter"),
    KEYBOARD("keyboard"),
    USER_CENTER("userCenter"),
    USER_RIGHT("userRight")
}
