/*
 * Sends a payment to WeChat, Alipay or an H5 web page. pay chooses the path from payType and the
 * bean's appPay flag. Native WeChat goes through payByWeChat and the shared wxApi. Native Alipay
 * either opens the order URI in an outside app or runs the Alipay SDK off the main thread.
 * Anything not marked appPay falls back to openH5Pay. The (Boolean, Boolean) callback is called
 * only on some paths.
 */
package com.zendelia.miraclekeyboard.utils.pay

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri

import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zendelia.miraclekeyboard.bean.PayParamBean
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.utils.openWebView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import config.AppConfigStore
import toast.ToastUtils

@SuppressLint("StaticFieldLeak")
object PayManager {

    /**
     * Created once, when the object is first loaded, from the application context rather than an
     * Activity.
     */
    val wxApi: IWXAPI? = WXAPIFactory.createWXAPI(
        Utils.getApp(),
        "WECHAT_APP_ID_PLACEHOLDER"
    )

    fun pay(
        payType: Int,
        wxParamBean: PayParamBean?,
        allParams: String,
        paySuccess: (Boolean, Boolean) -> Unit
    ) {
        // Set to 2 on every call, before the branch, whatever payType is passed.
        AppConfigStore.appPayType = 2
        // A payType other than 1 or 2 matches no branch, so nothing runs and paySuccess is never
        // called.
        when (payType) {
            1 -> {
                //微信支付
                payByWeChat(wxParamBean, allParams, paySuccess)
            }

            2 -> {
                //支付宝支付
                if (wxParamBean?.appPay == true) {
                    if (wxParamBean.isSign == true) {
                        // Any exception from starting the view, such as no app for the URI or a
                        // null orderInfo, ends in a toast and paySuccess(false, false). On success
                        // only the aliPayStarted flag is set.
                        try {
                            ActivityUtils.getTopActivity().startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(wxParamBean.dataMap?.orderInfo)
                                )
                            )
                            AppConfigStore.aliPayStarted = true
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtils.show("未检测到支付宝客户端，请安装后重试")
                            paySuccess.invoke(false, false)
                        }
                    } else {
                        // payV2 blocks until the Alipay flow ends. flowOn(Dispatchers.IO) runs it
                        // off the main thread, while collect runs on MainScope's main dispatcher.
                        MainScope().launch {
                            flow {
                                val paySdk = PayTask(ActivityUtils.getTopActivity())
                                emit(
                                    paySdk.payV2(wxParamBean.dataMap?.orderInfo, true)
                                )
                            }.flowOn(Dispatchers.IO).collect {
                                LogUtils.d(it)
                                // A missing resultStatus becomes "0". For example, "6001" gives
                                // paySuccess(false, true), and only "9000" reports success.
                                val status = it["resultStatus"] ?: "0"
                                paySuccess.invoke(status == "9000",true)
                            }
                        }
                    }
                } else {
                    openH5Pay(allParams, payType)
                }


            }
        }
    }

    fun openH5Pay(params: String?, payType: Int) {
        // A null params is encoded as an empty string, then passed Base64-encoded as the payParam
        // query value.
        val urlEncode = EncodeUtils.base64Encode2String((params ?: "").toByteArray())
        openWebView(
            ActivityUtils.getTopActivity(),
            ApiClient.alternateBaseUrl + "/#/paymentApp" + "?payParam=" + urlEncode + "&payType=" + payType,
            title = "支付"
        )
    }

    private fun payByWeChat(
        wxParamBean: PayParamBean?,
        allParams: String,
        rs: (Boolean, Boolean) -> Unit
    ) {
        // When wxApi is null this check is skipped, and sendReq below does nothing. rs is called
        // only when WeChat is not installed.
        wxApi?.let {
            if (!it.isWXAppInstalled) {
                ToastUtils.show("检查到您手机没有安装微信，请安装后使用该功能")

                rs.invoke(false, false)
                return
            }
        }
        if (wxParamBean?.appPay == true) {
            val request = PayReq()
            request.appId = wxParamBean.dataMap?.appId
            request.partnerId = wxParamBean.dataMap?.partnerId
            request.prepayId = wxParamBean.dataMap?.prepayId
            request.packageValue = wxParamBean.dataMap?.packageValue
            request.nonceStr = wxParamBean.dataMap?.noncestr
            request.timeStamp = wxParamBean.dataMap?.timeStamp
            request.sign = wxParamBean.dataMap?.sign
            wxApi?.sendReq(request)
        } else {
            openH5Pay(allParams, 1)
        }
    }


}
