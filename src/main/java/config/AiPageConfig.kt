package config

import java.io.File

/**
 * The AI page's configuration and the main screen's page state: where and how often the AI
 * guide shows (from the remote configuration in AppConfigStore), the tab, popup and screenshot
 * flags the main activity, the web page and the keyboard hand each other.
 */
object AiPageConfig {

    /** The pages where the AI guide may show, from the comma-separated remote value. */
    val pages: List<String>
        get() = AppConfigStore.aiTriggerLimit.split(",").map { it.trim() }.filter { it.isNotEmpty() }

    /** How often the AI guide may show. */
    val maxShowCount: Int
        get() = AppConfigStore.aiLimit

    private var emotionalBgUrl: String? = null
    fun emotionalBgUrl(): String? = emotionalBgUrl
    fun isEmotionalEnabled() = AppConfigStore.homeEmotionSwitch

    fun hasShownPermissionTip() = AppConfigStore.firstSceneShown
    fun hasShownWebTip() = AppConfigStore.secondSceneShown

    // ---- main tab ----
    private var mainTabShown = false
    fun setMainTabShow(shown: Boolean) {
        mainTabShown = shown
    }
    fun isMainTabShown() = mainTabShown

    private var updateChecked = false
    fun setUpdateChecked(checked: Boolean) {
        updateChecked = checked
    }

    private var aiSource: Int? = null
    fun setAiSource(source: Int?) {
        aiSource = source
    }

    private var aiTabIndex: Int? = null
    fun getAiTabIndex(): Int? = aiTabIndex
    fun setAiTabIndex(index: Int?) {
        aiTabIndex = index
    }

    private var dialogShowing = false
    fun setDialogShowing(showing: Boolean) {
        dialogShowing = showing
    }

    private var popupShowing = false
    fun setPopupShowing(showing: Boolean) {
        popupShowing = showing
    }

    private var shortcutFlag = false
    fun setShortcutFlag(flag: Boolean) {
        shortcutFlag = flag
    }

    fun isFirstEntry() = AppConfigStore.firstEntry
    fun isFloatStepEnabled() = AppConfigStore.floatingWindowSwitch
    fun isAutoSwitchEnabled() = AppConfigStore.inputMethodPickerShow

    // ---- capture and web page ----
    private var screenshotRequested = false
    fun isScreenshotRequested() = screenshotRequested
    fun setScreenshotRequested(requested: Boolean) {
        screenshotRequested = requested
    }

    private var tempScreenshot: File? = null
    fun getTempScreenshot(): File? = tempScreenshot
    fun setTempScreenshot(file: File?) {
        tempScreenshot = file
    }

    private var appChainRequested = false
    fun isAppChainRequested() = appChainRequested
    fun setAppChainRequested(requested: Boolean) {
        appChainRequested = requested
    }

    private var currentUrl = ""
    fun setCurrentUrl(url: String) {
        currentUrl = url
    }

    private var filePickerActive = false
    fun setFilePickerActive(active: Boolean) {
        filePickerActive = active
    }

    private var videoAdSuccess: Boolean? = null
    fun isVideoAdSuccess(): Boolean? = videoAdSuccess

    private var overlayPermissionFlag = false
    fun setOverlayPermissionFlag(flag: Boolean) {
        overlayPermissionFlag = flag
    }

    // ---- keyboard voice and pay ----
    /** The last voice-changed recording, ready to send. */
    private var voiceUrl = ""
    fun getVoiceUrl() = voiceUrl
    fun setVoiceUrl(url: String) {
        voiceUrl = url
    }

    private var sendGuideShowing = false
    fun setSendGuideShowing(showing: Boolean) {
        sendGuideShowing = showing
    }

    fun isGuidePayEnabled() = AppConfigStore.isGuideUseMode()
    fun isAutoPayEnabled() = AppConfigStore.directPaymentSwitch
}
