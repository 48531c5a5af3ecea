package config

import com.frame.basic.base.utils.SpUtils

/**
 * The app's state store: the remote switches the splash and system-param calls hand in, and the
 * window, keyboard, login and pay state the screens share while the process runs. Values that
 * must outlive the process go through SpUtils.
 */
object AppConfigStore {

    // ---- remote configuration (SplashViewModel) ----
    var pageBirthdayShow = false
    /** Route opened after the splash: the splash landing page, else the pending order's router. */
    var landingLink = ""
    /** Whether popups (the activity-package offers) may show. */
    var popupAuthorization = true
    /** Membership agreement pre-checked ("PAY_MEMBER_PROTOCOL_CHECK" is "0"). */
    var payMemberProtocolCheck = false
    /** Privacy agreement pre-checked in the login dialogs. */
    var loginPrivacyProtocolCheck = false
    var customChatPersonaEntrance = false
    var adStartScreenCountDown = 10
    var activityIcon = false
    /** The input method picker is offered (and switched to) automatically. */
    var inputMethodPickerShow = false
    /** The in-keyboard guide is shown. */
    var guidePageGuideSwitch = false
    /** Auto-renew agreement pre-checked ("PAY_CYCLE_PROTOCOL_CHECK" is "0"). */
    var payCycleProtocolCheck = false
    var guideTeacherImage = ""
    /** How often the primary/secondary offers may show. */
    var firstPrimarySecondaryLimit = 3
    /** How often the AI guide may show. */
    var aiLimit = 3
    /** The pages ("0", "1", "2", comma separated) where the AI guide may show. */
    var aiTriggerLimit = ""
    var helpBack = false
    /** The float-window step is offered. */
    var floatingWindowSwitch = false
    var guideWxSwitch = false
    var directPaymentSwitch = false
    var homeEmotionSwitch = false
    /** Channels in review, where the input picker button is hidden. */
    val auditChannels = mutableSetOf<String>()

    // ---- tracking ----
    /** Click id of the ad that brought the install, sent as a request header; kept across starts. */
    var clickId: String?
        get() = SpUtils.getString(KEY_CLICK_ID, "")
        set(value) = SpUtils.putString(KEY_CLICK_ID, value ?: "")

    // ---- keyboard and window state ----
    var windowShown = false
        private set
    fun setWindowShown(shown: Boolean) {
        windowShown = shown
    }

    /** The page config the keyboard is opened for; while set the keyboard opens on its first panel. */
    var currentPageConfig: Any? = null

    /** The H5 guide page uses the keyboard. */
    private var guideUseMode = false
    fun isGuideUseMode() = guideUseMode
    fun setGuidePageUseKeyboard(use: Boolean) {
        guideUseMode = use
    }

    /** The H5 page asked for the voice keyboard; the keyboard takes it once. */
    private var pendingVoiceMode = false
    fun isPendingVoiceMode() = pendingVoiceMode
    fun setPendingVoiceMode(pending: Boolean) {
        pendingVoiceMode = pending
    }

    /** The keyboard tab the H5 page asked for; the keyboard takes it once. */
    private var pendingKeyboardIndex: Int? = null
    fun getPendingKeyboardIndex(): Int? = pendingKeyboardIndex
    fun setPendingKeyboardIndex(index: Int?) {
        pendingKeyboardIndex = index
    }

    fun isShowGuide() = guidePageGuideSwitch

    private var firstApiCallGuide = false
    fun isFirstApiCallGuideEnabled() = firstApiCallGuide

    var isRecording = false

    var floatBallVisible = true
        private set
    fun setFloatBallVisible(visible: Boolean) {
        floatBallVisible = visible
    }

    var aiChatGuide = false
        private set
    fun setAiChatGuide(show: Boolean) {
        aiChatGuide = show
    }

    /** Values the H5 pages store for each other while the app runs. */
    private val temporaryMap = mutableMapOf<Any?, Any?>()
    fun getTemporaryMap(): MutableMap<Any?, Any?> = temporaryMap

    // ---- main tab bar: the H5 page can switch it off ----
    private var enabled = true
    private val enabledListeners = mutableListOf<(Boolean?) -> Unit>()
    fun isEnabled() = enabled
    fun addEnabledListener(listener: (Boolean?) -> Unit) {
        enabledListeners.add(listener)
    }
    private val mainTabCallback: (Boolean) -> Unit = { value ->
        enabled = value
        enabledListeners.toList().forEach { it(value) }
    }
    fun getMainTabCallback(): (Boolean) -> Unit = mainTabCallback

    // ---- start, login and popups ----
    var appLaunched = false
        private set
    /** True in the first process that launches the app after install. */
    var firstEntry = false
        private set
    fun setAppLaunched(launched: Boolean) {
        if (launched && !appLaunched) {
            firstEntry = !SpUtils.getBoolean(KEY_LAUNCHED_BEFORE, false)
            SpUtils.putBoolean(KEY_LAUNCHED_BEFORE, true)
        }
        appLaunched = launched
    }

    var pendingDeepLink = false
        private set
    fun setPendingDeepLink(pending: Boolean) {
        pendingDeepLink = pending
    }

    var launchedFromPush = false
        private set
    @JvmStatic
    fun setLaunchedFromPush(launched: Boolean) {
        launchedFromPush = launched
    }

    var notificationPending = false
        private set
    @JvmStatic
    fun setNotificationPending(pending: Boolean) {
        notificationPending = pending
    }

    var loginDialogShowing = false

    /** Cleared when the user leaves for the keyboard settings or a mini program. */
    var loginPending = false

    private var emotionalGuidePending = false
    fun isEmotionalGuidePending() = emotionalGuidePending
    fun setEmotionalGuidePending(pending: Boolean) {
        emotionalGuidePending = pending
    }

    var activityPopupShown = false
    fun isActivityPopupShown() = activityPopupShown
    fun isActivityPopupEnabled() = popupAuthorization

    var firstSceneShown = false
        private set
    fun setFirstSceneShown(shown: Boolean) {
        firstSceneShown = shown
    }

    var secondSceneShown = false
        private set
    fun setSecondSceneShown(shown: Boolean) {
        secondSceneShown = shown
    }

    var appSwitchCheckEnabled = true
        private set
    fun setAppSwitchCheckEnabled(enabled: Boolean) {
        appSwitchCheckEnabled = enabled
    }

    // ---- pay ----
    var paying = false
        private set
    fun setPaying(paying: Boolean) {
        this.paying = paying
    }
    /** 1 WeChat, 2 Alipay. */
    var appPayType = 0
    /** The Alipay sign flow has started. */
    var aliPayStarted = false
    var payStatus = 0
        private set
    fun setPayStatus(status: Int) {
        payStatus = status
    }
    /** The scene the last pay started from. */
    var lastPayScene = 0

    private const val KEY_CLICK_ID = "click_id"
    private const val KEY_LAUNCHED_BEFORE = "app_launched_before"
}
