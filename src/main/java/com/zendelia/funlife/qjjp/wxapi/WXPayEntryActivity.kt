/*
 * Receives WeChat payment results and reports each one in three ways. It posts a PayStatus to
 * PayVM.payStatusLiveData, sends a named event through postEvent, and calls the matching method on
 * PayClientHolder.client.dispatcher. Only responses of type COMMAND_PAY_BY_WX are reported; others
 * are only logged. The activity finishes after every response.
 */
package com.zendelia.funlife.qjjp.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.LogUtils
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zendelia.miraclekeyboard.utils.pay.PayClientHolder
import com.zendelia.miraclekeyboard.utils.pay.PayStatus
import com.zendelia.miraclekeyboard.utils.pay.PayVM
import com.zendelia.miraclekeyboard.utils.postEvent

/**
 * description 微信支付回调
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * The lazy delegate delays createWXAPI until the first access in onCreate, when the activity
     * is already attached as a context.
     */
    private val wxApiLazy: Lazy<IWXAPI> = lazy { WXAPIFactory.createWXAPI(this, "") }

    val wxApi: IWXAPI by wxApiLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        wxApi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {  // 第三方请求微信
        LogUtils.e("onReq", req.transaction)
    }

    override fun onResp(resp: BaseResp) {
        LogUtils.e("onResp", resp.errStr)
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {  // type =5 发起sdk的支付请求
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    // postValue hands the value to the main thread later, so observers see it
                    // after this method returns.
                    PayVM.payStatusLiveData.postValue(PayStatus.SUCCESS)
                    postEvent("wx_pay_success")
                    PayClientHolder.client.dispatcher.paySuccess()
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    PayVM.payStatusLiveData.postValue(PayStatus.CANCEL)
                    postEvent("wx_pay_cancel")
                    PayClientHolder.client.dispatcher.payCancel()
                }
                else -> {
                    PayVM.payStatusLiveData.postValue(PayStatus.ERROR)
                    postEvent("wx_pay_failure")
                    PayClientHolder.client.dispatcher.payFailed()
                }
            }
        }
        finish()
    }
}
