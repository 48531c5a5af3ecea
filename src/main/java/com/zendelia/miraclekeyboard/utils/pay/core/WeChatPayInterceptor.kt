/*
 * Handles pay requests with payMethod 1 and passes every other method down the chain. For method 1
 * the run stops here, since proceed is never called and payProcessEnd is not reached.
 */
package com.zendelia.miraclekeyboard.utils.pay.core

import com.blankj.utilcode.util.Utils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zendelia.miraclekeyboard.utils.showPayDialog
import interceptor.PayInterceptor

/**
 * 微信Sdk拦截
 */
class WeChatPayInterceptor : PayInterceptor {

    private val wxApi: IWXAPI? = WXAPIFactory.createWXAPI(Utils.getApp(), "") //注册wxapi

    init {
        wxApi?.registerApp("")
    }


    override fun intercept(chain: PayInterceptor.InterceptorChain) {
        val request = chain.request
        val payParamBean = request.payParams
        val payCallback = chain.call
        if (request.payMethod == 1) {
            // A null wxApi gives null here, not false, so this check is skipped and the request
            // goes on.
            if (wxApi?.isWXAppInstalled == false) {
                payCallback?.checkClient(request, false)
                return
            }
            // A null payParams, or an appPay other than true, falls to the dialog that gets the
            // raw parameter string.
            if (payParamBean?.appPay == true) {
                val req = PayReq()
                req.appId = payParamBean.dataMap?.appId
                req.partnerId = payParamBean.dataMap?.partnerId
                req.prepayId = payParamBean.dataMap?.prepayId
                req.packageValue = payParamBean.dataMap?.packageValue
                req.nonceStr = payParamBean.dataMap?.noncestr
                req.timeStamp = payParamBean.dataMap?.timeStamp
                req.sign = payParamBean.dataMap?.sign
                wxApi?.sendReq(req)
            } else {
                showPayDialog(request.payParamsStr, request.payMethod)
            }
        } else {
            chain.proceed(chain.request)
        }
    }
}
