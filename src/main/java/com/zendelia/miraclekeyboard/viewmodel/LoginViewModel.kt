/*
 * Sends SMS codes and runs phone or WeChat login through launchRequest, where unwrapOrThrow turns
 * a failed response into a message for onError. Both login paths add the stored sex and birthday
 * to the request map, save the returned data with saveLoginAndNotify, and then set uiState to
 * LoginSuccess. On failure they show a toast and reset uiState to Idle. sendCode uses caller
 * callbacks instead of uiState.
 */
package com.zendelia.miraclekeyboard.viewmodel

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.frame.basic.base.utils.SpUtils
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.net.BaseViewModel
import com.zendelia.miraclekeyboard.net.unwrapOrThrow
import com.zendelia.miraclekeyboard.utils.saveLoginAndNotify
import toast.ToastUtils

/**
 * 登录流程封装：发验证码、手机号登录、微信登录 → 保存登录数据 → LiveData 通知登录成功。
 */
class LoginViewModel : BaseViewModel() {

    private val service = ApiClient.homePageService

    /**
     * Written through value rather than postValue, so the launchRequest blocks must run on the
     * main thread.
     */
    val uiState = MutableLiveData<LoginState>()

    sealed class LoginState {
        object Idle : LoginState()
        object Loading : LoginState()
        object LoginSuccess : LoginState()
    }

    /**
     * complete runs on both success and failure, so the caller can always end its waiting state;
     * onSuccess runs only once the response unwraps.
     */
    fun sendCode(phone: String, onSuccess: () -> Unit, complete: () -> Unit) {
        launchRequest(
            block = {
                service.getCode(phone).unwrapOrThrow()
                onSuccess()
                complete()
            },
            onError = { msg ->
                ToastUtils.show(msg)
                complete()
            },
        )
    }

    /**
     * Sex defaults to "1" and birthday to an empty string when SpUtils holds no stored value.
     */
    fun loginByPhone(phone: String, code: String) {
        launchRequest(
            block = {
                val map = ArrayMap<String, Any>()
                map["mobileNo"] = phone
                map["smsCode"] = code
                map["sex"] = SpUtils.get("sex", "1")
                map["birthday"] = SpUtils.get("birthday", "")
                val data = service.postLogin(map).unwrapOrThrow()
                saveLoginAndNotify(data)
                uiState.value = LoginState.LoginSuccess
            },
            onError = { msg ->
                ToastUtils.show(msg)
                uiState.value = LoginState.Idle
            },
        )
    }

    /**
     * Builds the same payload as loginByPhone, with the WeChat code in place of mobileNo and
     * smsCode.
     */
    fun loginByWx(code: String) {
        launchRequest(
            block = {
                val map = ArrayMap<String, Any>()
                map["code"] = code
                map["sex"] = SpUtils.get("sex", "1")
                map["birthday"] = SpUtils.get("birthday", "")
                val data = service.wxLogin(map).unwrapOrThrow()
                saveLoginAndNotify(data)
                uiState.value = LoginState.LoginSuccess
            },
            onError = { msg ->
                ToastUtils.show(msg)
                uiState.value = LoginState.Idle
            },
        )
    }
}
