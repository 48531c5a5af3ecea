package com.zendelia.miraclekeyboard.bean

import androidx.annotation.Keep

/**
 * 设备数量
 */
@Keep
data class DeviceInfo(
    val totalCount: Int?,
    val experienceBalanceCount: Int?,
) {
    /*剩余次数*/
    fun experienceBalanceCount() = experienceBalanceCount ?: 0
}
