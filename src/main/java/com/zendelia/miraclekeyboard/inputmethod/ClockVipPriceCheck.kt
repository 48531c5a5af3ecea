/*
 * Requests the VIP price, then the check-in status, and hands the callback the price only when the
 * status check below passes, otherwise null.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.VipPriceBean
import com.zendelia.miraclekeyboard.net.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.ClockVipPriceCheck(result: (VipPriceBean?) -> Unit) {
    // 读取 Vip 价格
    val vipPriceDeferred = async { vipPriceRequest() }
    val vipPrice = vipPriceDeferred.await()

    // 读取打卡会员状态
    val clockStatusDeferred = async { ApiClient.payService.getClockStatus() }
    val newClockCount = clockStatusDeferred.await()
    // 如果为会员，或者，不是拦截用户，不显示
    if (newClockCount.data?.vipFlag == 0 &&
        newClockCount.data.checkInMemberFlag == 1 &&
        newClockCount.data.interceptFlag == 1
    ) {
        result(vipPrice.data)
    } else {
        result(null)
    }
}
