/*
 * Runs the splash-screen startup sequence in a single request block: it binds the device, loads
 * the splash info, then fetches remote switch codes and writes them into AppConfigStore before
 * publishing the splash info. The user type (1 on first launch, 2 otherwise) is sent to the bind
 * and splash calls, and it also gates the help-back switch and the ad seat lookup. The channel
 * code is saved once, taken from the bind result first and from the splash info second. On the
 * success path every config write happens before splashInfo is set, so observers can read
 * AppConfigStore when it emits.
 */
package com.zendelia.miraclekeyboard.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.collection.arrayMapOf
import com.blankj.utilcode.util.LogUtils
import com.frame.basic.base.ktx.toMapViaJson
import com.frame.basic.base.utils.SpUtils
import com.zendelia.miraclekeyboard.bean.SplashInfoBean
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.net.BaseViewModel
import com.zendelia.miraclekeyboard.net.unwrapOrThrow
import config.AppConfigStore

class SplashViewModel : BaseViewModel() {

    /**
     * Receives the splash info at the end of the block, even when the config requests fail;
     * onError sets it to null, and it also holds null when the splash response carries no data.
     */
    val splashInfo = MutableLiveData<SplashInfoBean?>()

    /**
     * Becomes true when the interceptor VIP package call returns data and false when it returns
     * none; it stays unchanged if an earlier config request fails.
     */
    val flag = MutableLiveData<Boolean>()

    /**
     * isFirstLaunch picks the user type sent to the server: 1 for a first launch, 2 otherwise.
     */
    fun startInit(refresh: Boolean, isFirstLaunch: Boolean = false) {
        launchRequest(
            block = {
                var splashInfoData: SplashInfoBean? = null
                val newOldType = if (isFirstLaunch) 1 else 2
                val bindRst = ApiClient.splashService.bindDevice(newOldType)
                if (bindRst.isSuccess) {
                    // Only an empty channel code is filled, so a code saved on an earlier launch
                    // is kept; if the bind fails, the code is left for the splash fallback below.
                    if (SpUtils.getString("channel_code", "").isNullOrEmpty()) {
                        SpUtils.putString("channel_code", bindRst.data ?: "")
                    }
                }
                val response = ApiClient.splashService.getSplash(newOldType)
                splashInfoData = response.unwrapOrThrow()
                if (SpUtils.getString("channel_code", "").isNullOrEmpty()) {
                    // This fallback runs only when the bind gave no code, for example when the
                    // bind failed or its data was null and an empty string was stored above.
                    SpUtils.putString(
                        "channel_code", splashInfoData?.channelCode ?: ""
                    )
                }
                AppConfigStore.apply {
                    // When the splash info is missing, the birthday page stays hidden and the
                    // landing link stays empty, while popupAuthorization defaults to true.
                    pageBirthdayShow = (splashInfoData?.pageBirthdayShow ?: false)
                    // 落地页链接
                    landingLink = splashInfoData?.screenLandingPageDto?.link ?: ""
                    popupAuthorization = splashInfoData?.popupAuthorization ?: true
                }
                try {
                    // Each code's position in this list is the index read below, so reordering or
                    // inserting a code shifts every mapping; index 4 is read later for the ad seat
                    // and is not stored.
                    val codeList = arrayListOf(
                        "PAY_MEMBER_PROTOCOL_CHECK",
                        "LOGIN_PRIVACY_PROTOCOL_CHECK",
                        "CUSTOM_CHAT_PERSONA_ENTRANCE_SWITCH",  // 定制对话
                        "AD_START_SCREEN_COUNT_DOWN",  // 广告倒计时时间
                        "AD_START_SCREEN_SHOW",
                        "ACTIVITY_ICON",
                        "INPUT_METHOD_PICKER_SHOW",
                        "GUIDE_PAGE_GUIDE_SWITCH",
                        "PAY_CYCLE_PROTOCOL_CHECK",
                        "GUIDE_TEACHER_IMAGE",
                        "FIRST_PRIMARY_SECONDARY_LIMIT",
                        "AI_LIMIT",
                        "AI_TRIGGER_LIMIT",
                        "HELP_BACK",
                    )
                    val body = arrayMapOf("codeList" to codeList)
                    val codeRep = ApiClient.splashService.getSystemCodeList(body).unwrapOrThrow()
                    // A null response gives an empty map, so every switch takes its default: flags
                    // compared with "0" or "1" become false and the numeric limits use their
                    // fallbacks.
                    val values = codeRep?.toMapViaJson() ?: HashMap()
                    LogUtils.e(values)
                    AppConfigStore.apply {
                        // The protocol checks are on when the value is "0", while the entrance and
                        // display switches below are on when it is "1".
                        payMemberProtocolCheck = (values[codeList[0]]?.toString() ?: "") == "0"
                        loginPrivacyProtocolCheck = (values[codeList[1]]?.toString() ?: "") == "0"
                        customChatPersonaEntrance = (values[codeList[2]]?.toString() ?: "") == "1"
                        // A missing or non-numeric value falls back to a default, for example "5"
                        // gives 5 while "abc" or an absent value gives 10; the two limits below
                        // fall back to 3 the same way.
                        adStartScreenCountDown = (values[codeList[3]]?.toString() ?: "").toIntOrNull() ?: 10
                        activityIcon = (values[codeList[5]]?.toString() ?: "") == "1"
                        inputMethodPickerShow = (values[codeList[6]]?.toString() ?: "") == "1"
                        guidePageGuideSwitch = (values[codeList[7]]?.toString() ?: "") == "1"
                        payCycleProtocolCheck = (values[codeList[8]]?.toString() ?: "") == "0"
                        guideTeacherImage = values[codeList[9]].toString()
                        firstPrimarySecondaryLimit = (values[codeList[10]]?.toString() ?: "").toIntOrNull() ?: 3
                        aiLimit = (values[codeList[11]]?.toString() ?: "").toIntOrNull() ?: 3
                        aiTriggerLimit = values[codeList[12]].toString()
                        // All three conditions must hold: the code is "1", the splash reports user
                        // type 1, and useKeyboard is true; a null splash fails the last two.
                        helpBack = (values[codeList[13]]?.toString() ?: "") == "1" && splashInfoData?.newOldType == 1 && splashInfoData?.useKeyboard == true
                    }
                    // On first launch the ad seat that came with the splash is cleared.
                    if (isFirstLaunch) {
                        splashInfoData?.appCodeSeat = null
                    } else {
                        // When the value is "0", ad seat type 2 is fetched and replaces the splash
                        // seat only if the fetch succeeds; any other value keeps the splash seat.
                        if ((values[codeList[4]]?.toString() ?: "") == "0") { // 0展示，1不展示
                            val seatRst = ApiClient.adService.getAdCode(2)
                            if (seatRst.isSuccess) {
                                splashInfoData?.appCodeSeat = seatRst.data
                            }
                        }
                    }
                    // The pending-order router is used only when the splash gave no landing link,
                    // so the splash link takes priority.
                    if (AppConfigStore.landingLink.isEmpty()) {
                        val waitPayRst =
                            ApiClient.splashService.getWaitPayOrder()
                        if (waitPayRst.isSuccess) {
                            AppConfigStore.landingLink = waitPayRst.data?.router ?: ""
                        }
                    }
                    // These requests run one after another, and the first failure skips the rest
                    // (caught below).
                    val authorizationPage =
                        ApiClient.splashService.getSystemCode("AUTHORIZATION_PAGE_FLOATING_WINDOW_SWITCH")
                    val gideWx =
                        ApiClient.splashService.getSystemCode("GUIDE_PAGE_WX_SWITCH")
                    val interceptorVipPackage = ApiClient.payService.interceptorVipPackage()
                    val directPayment = ApiClient.splashService.getSystemCode("SWITCH_SKU_DIRECT_PAYMENT")
                    val homeEmotion = ApiClient.splashService.getSystemCode("HOME_EMOTION")
                    // Null data turns both of these switches off.
                    AppConfigStore.floatingWindowSwitch = authorizationPage.data ?: false
                    AppConfigStore.guideWxSwitch = gideWx.data ?: false
                    // These two are true only when the server returns exactly false; null or true
                    // leaves them off, the reverse of the two switches above.
                    AppConfigStore.directPaymentSwitch = directPayment.data == false
                    flag.value = interceptorVipPackage.data != null
                    AppConfigStore.homeEmotionSwitch = homeEmotion.data == false
                } catch (e: Throwable) {
                    // A failed config request still publishes the splash info below
                }
                splashInfo.value = splashInfoData
            },
            onError = {
                splashInfo.value = null
            }
        )
    }

}
