package com.zendelia.miraclekeyboard.utils.pay

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.zendelia.miraclekeyboard.utils.pay.core.PayCallback
import com.zendelia.miraclekeyboard.utils.pay.core.entity.PayRequest

/**
 * The web page's way into the pay chain (WebViewBridge.invokePay), and the last known pay status
 * (WXPayEntryActivity posts WeChat's result here).
 */
object PayVM {

    val payStatusLiveData = MutableLiveData<PayStatus>()

    /** Pays [params] through [PayClientHolder.client]; the result calls one of the three blocks. */
    fun pay(
        owner: LifecycleOwner,
        params: PayParams,
        onSuccess: () -> Unit,
        onCancel: () -> Unit,
        onFailed: () -> Unit
    ) {
        payStatusLiveData.value = params.payStatus
        PayClientHolder.client.bindLifecycle(owner).addListener(object : PayCallback {
            override fun paySuccess(request: PayRequest?) {
                payStatusLiveData.value = PayStatus.SUCCESS
                onSuccess()
            }

            override fun payCancel(request: PayRequest?) {
                payStatusLiveData.value = PayStatus.CANCEL
                onCancel()
            }

            override fun payFailed(request: PayRequest?) {
                payStatusLiveData.value = PayStatus.ERROR
                onFailed()
            }
        }).pay(PayRequest(params.payType.code, params.wxPay, params.allParams))
    }
}
