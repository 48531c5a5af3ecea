/*
 * Starts each request with async in the given scope, waits for all of them, and merges them into
 * one response pairing VIP status with ad rights. Result 0 must carry a UserVipStatusEntity and
 * result 1 a UserAdRightsEntity. Other types become null through the safe casts.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.UserAdRightsEntity
import com.zendelia.miraclekeyboard.bean.UserVipStatusEntity
import com.zendelia.miraclekeyboard.net.BaseResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * 合并用户权益信息请求（挂起函数版本）
 * 结果成功的话将其合并成一个新的 BaseResponse 返回
 * 当其中任意请求失败则返回失败结果
 */
internal class MergeUserRightsSuspend(
    private val requests: List<suspend CoroutineScope.() -> BaseResponse<*>>,
) {

    suspend operator fun invoke(scope: CoroutineScope): BaseResponse<Pair<UserVipStatusEntity?, UserAdRightsEntity?>> {
        val deferred = requests.map { scope.async { it(this) } }
        val results = deferred.awaitAll()
        val errorResults = results.firstOrNull { it.isSuccess.not() }
        // When a result failed, only that response is examined. So adRights stays null, and the
        // failure's code and msg are returned.
        val data = if (errorResults != null) listOf(errorResults) else results
        val vipStatus = data.getOrNull(0)?.data as? UserVipStatusEntity
        val adRights = data.getOrNull(1)?.data as? UserAdRightsEntity
        val totalData = vipStatus to adRights
        return when {
            errorResults != null -> BaseResponse(errorResults.code, totalData, errorResults.msg)
            else -> BaseResponse(code = 200, data = totalData, msg = "")
        }
    }
}
