/*
 * Receives the results that the WeChat app sends back through the Open SDK and turns them into app
 * events. onCreate and onNewIntent both pass the current intent to the IWXAPI instance, which
 * calls onReq or onResp on this activity. onResp routes by response type: share results show a
 * toast, mini-program returns forward their extMsg, and every other type is treated as a login
 * result and mapped by errCode to a "wx_login", "wx_cancel" or "wx_auth_denied" event. The
 * activity finishes at the end of each onResp call.
 */
package com.zendelia.funlife.qjjp.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.LogUtils
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zendelia.miraclekeyboard.utils.postEvent
import toast.ToastUtils

/**
 * description 微信分享回调
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    /**
     * Stays null if createWXAPI throws in onCreate, and then the safe call in onNewIntent skips
     * handling.
     */
    var wxApi: IWXAPI? = null
    private val logTag = "WXEntryActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // SDK exceptions are caught and logged, so the activity still starts.
        try {
            wxApi = WXAPIFactory.createWXAPI(this, "")
            wxApi?.handleIntent(intent, this)
            LogUtils.e(logTag, "onCreate")
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e(logTag, "onCreate===Exception")
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so later getIntent calls return the new intent rather than
        // the one that launched the activity.
        setIntent(intent)
        wxApi?.handleIntent(intent, this)
        LogUtils.e(logTag, "onNewIntent")
    }

    override fun onReq(req: BaseReq?) {
        LogUtils.e(logTag, "")
    }

    override fun onResp(baseResp: BaseResp?) {
        LogUtils.e(logTag, "onResp==" + baseResp?.errCode)
        // A null baseResp has a null type and falls to the else branch, where its null errCode
        // matches no case, so nothing is posted before finish.
        when (baseResp?.type) {
            ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX -> {
                // baseResp cannot be null here, because a null response would have a null type and
                // could not match this branch. An errCode of 0 equals ERR_OK.
                ToastUtils.show(if (baseResp!!.errCode == 0) "" else "")
            }

            ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM -> {
                // The cast assumes every mini-program launch response is a
                // WXLaunchMiniProgram.Resp. extMsg is the data returned by the mini program.
                val resp = baseResp as WXLaunchMiniProgram.Resp
                val extraData = resp.extMsg
                LogUtils.e("小程序app-parameter--->"+extraData)
                postEvent("mini_program_back", extraData)
            }

            else -> {
                when (baseResp?.errCode) {
                    BaseResp.ErrCode.ERR_OK -> {
                        // 用户同意
                        val code: String =
                            if (baseResp is SendAuth.Resp) baseResp.code else ""
                        postEvent("wx_login", code)
                    }

                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        // 用户取消
                        postEvent("wx_cancel", "")
                        ToastUtils.show("")
                    }

                    // ERR_COMM, ERR_SENT_FAILED, ERR_UNSUPPORT and ERR_BAN all post the same
                    // "wx_cancel" event as a user cancel, so subscribers cannot tell these cases
                    // apart.
                    BaseResp.ErrCode.ERR_COMM -> {
                        // 一般错误
                        postEvent("wx_cancel", "")
                    }

                    BaseResp.ErrCode.ERR_SENT_FAILED -> {
                        // 发送失败
                        postEvent("wx_cancel", "")
                    }

                    BaseResp.ErrCode.ERR_UNSUPPORT -> {
                        // 不支持错误
                        postEvent("wx_cancel", "")
                    }

                    BaseResp.ErrCode.ERR_BAN -> {
                        // 封禁错误
                        postEvent("wx_cancel", "")
                    }

                    BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                        // 用户拒绝
                        postEvent("wx_auth_denied", "")
                        ToastUtils.show("")
                    }

                    else -> {

                    }
                }
            }
        }
        finish()
    }
}
