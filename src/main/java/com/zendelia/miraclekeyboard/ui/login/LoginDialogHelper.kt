/*
 * Decides how to start login for an activity. It does nothing when a login dialog fragment or the
 * one-key login activity is already showing. Otherwise it shows the WeChat login dialog if WeChat
 * is installed and allowed, or else starts one-key login through OneKeyLoginHelper.
 */
package com.zendelia.miraclekeyboard.ui.login

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity
import com.zendelia.miraclekeyboard.utils.WeChatHelper
import config.AiPageConfig
import config.AppConfigStore

object LoginDialogHelper {


    /**
     * Tags that identify login dialog fragments in the activity's fragment manager. Only the
     * WeChat tag is used here to add a dialog, but both tags are looked up to avoid duplicates.
     */
    const val weChatLoginDialogTag = "WeChatLoginDialog"

    const val verifyCodeLoginDialogTag = "VerifyCodeLoginDialog"

    /**
     * 显示登录弹窗（微信登录弹窗或闪验登录弹窗）
     *
     * 弹窗显示逻辑：
     * 1. checkExisting=true：检查是否已有登录弹窗或登录页面显示，避免重复弹出
     * 2. isWxAppInstalled && allowWeChat=true：显示微信登录弹窗
     * 3. 其他情况：显示一键登录（闪验）页面
     *
     * @param activity 当前 Activity
     * @param source 登录来源
     * @param checkExisting 是否检查已存在的登录弹窗，默认 true
     * @param allowWeChat 是否允许显示微信登录弹窗，默认 true
     */
    fun showLoginDialog(
        activity: FragmentActivity,
        source: Int,
        checkExisting: Boolean = true,
        allowWeChat: Boolean = true,
    ) {

        // Set on entry, before the duplicate check, so it is true even when the call returns
        // early.
        AppConfigStore.loginDialogShowing = true

        if (checkExisting) {
            val weChatDialog = activity.supportFragmentManager.findFragmentByTag(weChatLoginDialogTag)
            val verifyDialog = activity.supportFragmentManager.findFragmentByTag(verifyCodeLoginDialogTag)
            val topActivity = ActivityUtils.getTopActivity()
            if (weChatDialog != null || verifyDialog != null || topActivity is ShanYanOneKeyActivity) {
                return
            }
        }
        if (WeChatHelper.INSTANCE.isWxAppInstalled() && allowWeChat) {
            // 已经安装微信则自动弹出微信登录弹窗
            val dialog = WeChatLoginDialog(source)
            // showNow commits the fragment immediately, so a second call right after this one
            // finds it by tag and returns.
            dialog.showNow(activity.supportFragmentManager, weChatLoginDialogTag)
        } else {
            // 否则直接跳转到一键登录界面
            OneKeyLoginHelper().startOneKeyLogin(activity, loginSource = source, bShowChangeAccountBtn = allowWeChat)
        }
    }
}
