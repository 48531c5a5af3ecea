/*
 * Reacts to payment-flow callbacks for MainActivity. It keeps the AppConfigStore paying flag in
 * step: true at prePay and checkClient, false on success, cancel or failure. After a cancel or
 * failure it opens the check-in page when the pending data is a clock activity, and the VIP center
 * page otherwise, including when data is null.
 */
package com.zendelia.miraclekeyboard.ui.activity

import com.zendelia.miraclekeyboard.bean.WaitPayData
import com.zendelia.miraclekeyboard.utils.pay.core.PayCallback
import com.zendelia.miraclekeyboard.utils.pay.core.entity.PayRequest
import com.zendelia.miraclekeyboard.utils.openWebView
import config.AgreementConfig
import config.AppConfigStore
import toast.ToastUtils

class PayResultListener(private val activity: MainActivity, private val data: WaitPayData?) :
    PayCallback {


    override fun payCancel(payRequest: PayRequest?) {
        super.payCancel(payRequest)
        AppConfigStore.setPaying(false)
        openWebView(
            activity,
            if(data?.activityIsClock()==true) AgreementConfig.Urls.checkInUrl else AgreementConfig.Urls.vipCenterUrl
        )
    }

    override fun paySuccess(payRequest: PayRequest?) {
        super.paySuccess(payRequest)
        ToastUtils.show("会员开通成功")
        // A successful payment hides MainActivity's unpaid-order banner.
        activity.updateUnpayBanner(false)
        AppConfigStore.setPaying(false)
    }

    override fun payProcessEnd(payRequest: PayRequest?) {
        super.payProcessEnd(payRequest)
    }

    override fun payFailed(payRequest: PayRequest?) {
        super.payFailed(payRequest)
        AppConfigStore.setPaying(false)
        openWebView(
            activity,
            if(data?.activityIsClock()==true) AgreementConfig.Urls.checkInUrl else AgreementConfig.Urls.vipCenterUrl
        )
    }

    override fun checkClient(payRequest: PayRequest?, isSupport: Boolean?) {
        super.checkClient(payRequest, isSupport)
        // Only an explicit false counts as unsupported, so null passes silently. payMethod 1 gets
        // the WeChat-missing message, and any other method gets the Alipay one.
        if (isSupport == false) {
            ToastUtils.show(
                if (payRequest?.payMethod == 1) "检查到您手机没有安装微信，请安装后使用该功能"
                else "未检测到支付宝客户端，请安装后重试"
            )
        }
        // The flag is set to true even when the client is reported missing.
        AppConfigStore.setPaying(true)
    }

    override fun prePay(payRequest: PayRequest?) {
        super.prePay(payRequest)
        AppConfigStore.setPaying(true)
    }
}
