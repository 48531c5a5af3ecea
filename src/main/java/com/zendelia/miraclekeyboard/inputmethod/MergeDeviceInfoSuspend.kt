/*
 * Runs the given suspend requests concurrently in the caller's scope and folds them into one
 * response pairing device info with a support flag. Request order fixes the meaning: index 0 must
 * supply the DeviceInfo and index 1 the Boolean.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.DeviceInfo
import com.zendelia.miraclekeyboard.net.BaseResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * 合并设备信息请求（挂起函数版本！！！）
 * 结果成功的话将其合并成一个新的 BaseResponse 返回
 * 当其中任意请求失败则返回失败结果
 */
internal class MergeDeviceInfoSuspend(
    private val requests: List<suspend CoroutineScope.() -> BaseResponse<*>>,
) {

    suspend operator fun invoke(scope: CoroutineScope): BaseResponse<Pair<DeviceInfo?, Boolean?>> {
        val deferred = requests.map { scope.async { it(this) } }
        val results = deferred.awaitAll()
        val errorResults = results.firstOrNull { it.isSuccess.not() }
        // On a failure only the first failing response is kept. So isSupport is null, and that
        // response's code and msg are returned.
        val data = if (errorResults != null) listOf(errorResults) else results
        val deviceInfo = data.getOrNull(0)?.data as? DeviceInfo
        val isSupport = data.getOrNull(1)?.data as? Boolean
        val totalData = deviceInfo to isSupport
        return when {
            errorResults != null -> BaseResponse(errorResults.code, totalData, errorResults.msg)
            else -> BaseResponse(code = 200, data = totalData, msg = "")
        }
    }

}
