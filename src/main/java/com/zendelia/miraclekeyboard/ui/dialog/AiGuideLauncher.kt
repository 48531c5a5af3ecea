/*
 * Decides whether to show an AI guide dialog for a given source and shows one when the checks
 * pass; every other outcome reports close(false) to the caller. checkAndShow first filters by the
 * configured page list and a stored show counter. It then waits on the asynchronous server answer
 * from checkVipStatus before branching by source, and only a dialog that is shown receives the
 * close callback itself. showGuideDialog flips a stored flag on each call so the two dialog
 * variants alternate, and all persisted state lives in SpUtils keys: the show counter,
 * "visitAiPage" and "aiDialogShow".
 */
package com.zendelia.miraclekeyboard.ui.dialog

import cn.hx.prioritydialog.DialogHost
import androidx.fragment.app.FragmentActivity
import com.frame.basic.base.utils.SpUtils
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.net.unwrapOrThrow
import com.zendelia.miraclekeyboard.utils.isInputMethodEnabled
import com.zendelia.miraclekeyboard.utils.isLoggedIn
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import config.AiKeys
import config.AiPageConfig

object AiGuideLauncher {
    const val SOURCE_TYPE_0 = "0"
    const val SOURCE_TYPE_1 = "1"
    const val SOURCE_TYPE_2 = "2"

    /**
     * Launches a fresh MainScope coroutine per call, so success is delivered on the main thread. A
     * logged-in user is checked through the authenticated endpoint and others through the
     * anonymous one, and a null body counts as not VIP.
     */
    fun checkVipStatus(
        success: (isVip: Boolean) -> Unit
    ) {
        MainScope().launch(context = CoroutineExceptionHandler { _, throwable ->
            if (throwable is CancellationException) {
                // 协程被取消，通常不需要特殊处理，让异常继续传播被忽略即可
                return@CoroutineExceptionHandler
            }
            // 处理协程请求异常
            success(false)
        }) {
            // A failed request reaches the exception handler above, which answers false; only a
            // request that came back answers here, so the callback runs once.
            val isVip = if (isLoggedIn()) {
                val response = ApiClient.userService.getUserVipStatus().unwrapOrThrow()
                response != null && response.isVip()
            } else {
                val response = ApiClient.userService.getUserVipStatusWithoutLogin().unwrapOrThrow()
                response?.member == true
            }
            success(isVip)
        }
    }

    fun showGuideDialog(
        activity: FragmentActivity,
        close: (success: Boolean) -> Unit,
        hostView: DialogHost?,
        from: String
    ) {
        // Defaults to true, so the very first call shows AIGuideDialogOne; the write below then
        // makes calls alternate One, Two, One.
        val aiDialog = SpUtils.getBoolean("aiDialogShow",true)
        if (aiDialog) {
            AIGuideDialogOne.Companion.show(
                fragmentManager = activity.supportFragmentManager,
                dialogHost = hostView,
                close = close,
                from = from
            )
        } else {
            AIGuideDialogTwo.Companion.show(
                fragmentManager = activity.supportFragmentManager,
                dialogHost = hostView,
                close = close,
                from = from
            )
        }
        SpUtils.putBoolean("aiDialogShow",!aiDialog)
    }

    fun checkAndShow(
        activity: FragmentActivity,
        from: String,
        close: (success: Boolean) -> Unit,
        hostView: DialogHost? = null
    ) {
        val show = AiPageConfig.pages.contains(from)
        if (!show) {
            close(false)
            return
        }
        // Both stored values are read before the asynchronous VIP check, so the increment below
        // builds on this snapshot rather than on a value read after the server answers.
        val visitAiPage = SpUtils.getBoolean("visitAiPage", false)
        val showCount = SpUtils.getInt(AiKeys.showCountKey(), 0)
        val aiMaxShowCount = AiPageConfig.maxShowCount
        // With a maximum of 3, a stored count of 2 still passes and is written as 3 below; the
        // next call then stops here.
        if(showCount >= aiMaxShowCount){
            close(false)
            return
        }
        // 校验权限
        checkVipStatus { isVip ->
            if (isVip) {
                close(false)
                return@checkVipStatus
            }
            when (from) {
                SOURCE_TYPE_0, SOURCE_TYPE_1 -> {
                    val keyboardEnable = isInputMethodEnabled()
                    if (!visitAiPage && !keyboardEnable) {
                        SpUtils.putInt(AiKeys.showCountKey(), showCount + 1)
                        showGuideDialog(activity, close, hostView,from)
                    } else {
                        close(false)
                    }
                }

                SOURCE_TYPE_2 -> {
                    if (!visitAiPage) {
                        SpUtils.putInt(AiKeys.showCountKey(), showCount + 1)
                        showGuideDialog(activity, close, hostView,from)
                    } else {
                        close(false)
                    }
                }

                else ->{

                }
            }
        }

    }
}
