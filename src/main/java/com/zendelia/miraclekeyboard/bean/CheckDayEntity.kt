/*
 * Carries check-in membership data and turns it into display strings; clocked and noClock test
 * checkStatus 3 and 2, and btnText maps those same codes to button labels.
 */
package com.zendelia.miraclekeyboard.bean

import androidx.annotation.Keep

/**
 * @description: 签到信息
 */
@Keep
data class CheckDayEntity(
    val payPrice: String?,
    val expiryDay: Int?,
    val checkInDay: Int?,
    val checkedDay: Int?,
    val orderNo: String?,
    val checkMember: Boolean?,
    val checkStatus: Int?//主页状态，非0，0：非0元会员，1：未签到，2:打卡中，3：已打卡
) {
    /**
     * 打卡状态
     */
    fun clocked() = checkStatus != null && checkStatus == 3

    /**
     * 打卡状态
     */
    fun noClock() = checkStatus != null && checkStatus == 2

    /**
     * 文字展示
     */
    fun text() = if (expiryDay != -1) "已参与0元得${expiryDay}天会员" else "已参与0元得永久会员"

    /**
     * 打卡天数
     */
    fun clock() = "已连续打卡${checkedDay}/${checkInDay}天"


    /**
     * 打卡文字
     */
    fun btnText() = when (checkStatus) {
        // Only statuses 2 and 3 get a label; any other value, null included, yields an empty
        // string.
        2 -> "立即打卡"
        3 -> "已打卡"
        else -> ""
    }
}
