package com.zendelia.miraclekeyboard.viewmodel

import androidx.lifecycle.MutableLiveData
import com.frame.basic.base.ktx.gson
import com.zendelia.miraclekeyboard.bean.PayParamBean
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.net.BaseViewModel
import com.zendelia.miraclekeyboard.net.unwrapOrThrow
import toast.ToastUtils

/**
 * Creates a membership order on the backend; the pay screens observe [payParamLiveData] and hand
 * the order to the pay client.
 */
class PayViewModel : BaseViewModel() {

    /** The order's pay parameters, parsed and as the raw JSON the H5 pay page takes. */
    val payParamLiveData = MutableLiveData<Pair<PayParamBean, String>>()

    /** [noLogin] orders go to the without-login path, the rest to doPay/v2. */
    fun createOrder(noLogin: Boolean, params: HashMap<String, Any>) {
        launchRequest({
            val order = if (noLogin) {
                ApiClient.payService.invokePayWithoutLogin(params).unwrapOrThrow()
            } else {
                ApiClient.payService.invokePay(params).unwrapOrThrow()
            }
            val json = gson.toJson(order)
            payParamLiveData.value = Pair(gson.fromJson(json, PayParamBean::class.java), json)
        }, onError = {
            ToastUtils.show(it)
        })
    }
}
