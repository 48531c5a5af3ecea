package com.zendelia.miraclekeyboard.utils

import com.blankj.utilcode.util.Utils
import com.frame.basic.base.ktx.isNonEmptyValue
import com.frame.basic.base.utils.ErrorParser
import com.frame.basic.base.utils.SpUtils
import com.zendelia.miraclekeyboard.bean.LoginDataBean
import com.zendelia.miraclekeyboard.net.BaseResponse
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

import channel.ChannelHelper

// The app's state and event helpers (moved out of AppUtils2.kt, whose screen helpers the network
// layer must not wait for).
val dateFormat = createDateFormat("yyyy-MM-dd")
val dateTimeFormat = createDateFormat("yyyy-MM-dd HH:mm:ss")

fun isTargetChannel(): Boolean {
    val key = getChannel()
    if (key == "huawei" || key == "vivo") {
        val channelCode = SpUtils.getString("channel_code", "") ?: ""
        if (!isLoggedIn() && (channelCode.isEmpty() || channelCode == "qjjp")){
            return true
        }
    }
    return false
}

fun getSex(): String? = SpUtils.getString("sex", "1")

/**
 * 并发执行所有请求，任一请求失败则以失败结果回调
 */
inline fun <T> requestAll(
    requests: List<suspend CoroutineScope.() -> BaseResponse<*>>,
    crossinline mapData: (List<BaseResponse<*>>) -> T,
    noinline onSuccess: (T) -> Unit = {}, noinline onError: (msg: String, code: Int?) -> Unit = { _, _ -> },
) {
    launchRequest<T>(
        block = {
            val jobs = requests.map {
                async { it() }
            }.awaitAll()

            // 检查每个返回的 BaseResponse 的 `isSuccess` 状态
            val failedResp = jobs.firstOrNull { !it.isSuccess }

            if (failedResp != null) {
                // 如果任何一个请求失败，返回失败的结果
                BaseResponse<T?>(failedResp.code, null, failedResp.msg)
            } else {
                BaseResponse<T?>(200, mapData(jobs), "")
            }
        }, { onSuccess(it as T) }, { msg, code -> onError(msg, code) }
    )
}

inline fun <T> launchRequest(
    crossinline block: suspend CoroutineScope.() -> BaseResponse<T?>,
    noinline onSuccess: (T?) -> Unit = {}, noinline onError: (msg: String, code: Int?) -> Unit = { _, _ -> },
) {
    // 取消异常忽略，其它异常回调错误信息
    MainScope().launch(CoroutineExceptionHandler { _, e ->
        if (e is CancellationException) return@CoroutineExceptionHandler
        val msg = ErrorParser.parse(e)["msg"] ?: ""
        onError(msg, 0)
    }) {
        val response = block()
        if (response.isSuccess) {
            onSuccess(response.data)
        } else {
            val code = response.code
            val msg = response.msg ?: ""
            onError(msg, code)
        }
    }
}

fun getChannel() = ChannelHelper.channelCode(Utils.getApp(), "qjjp") ?: "qjjp"

fun createDateFormat(pattern: String): SimpleDateFormat {
    return SimpleDateFormat(pattern, Locale.getDefault())
}

fun getCurrentDate(): String {
    return dateFormat.format(Calendar.getInstance().time)
}

/**
 * 是否已同意协议
 */
fun isProtocolAgreed(): Boolean {
    return SpUtils.getBoolean("protocol_agree", false)
}

/**
 * 用户是否登录
 */
fun isLoggedIn(): Boolean = isNonEmptyValue(SpUtils.getString("token_user", ""))

/**
 * 保存登录 token
 */
fun saveLoginAndNotify(bean: LoginDataBean?) {
    SpUtils.putString("token_user", bean?.token)
    //发送登录成功的事件
    postEvent("login_succeed")
}

/**
 * 发送事件
 */
fun postEvent(key: String, value: Any? = "") {
    EventBus.getDefault().post(MessageEvent(key, value ?: ""))
}
