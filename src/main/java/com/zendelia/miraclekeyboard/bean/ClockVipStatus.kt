/*
 * Holds check-in membership flags as nullable integers, each defaulting to 0 when not supplied.
 */
package com.zendelia.miraclekeyboard.bean

import androidx.annotation.Keep

@Keep
data class ClockVipStatus(
    val checkInMemberFlag: Int? = 0,//0：不参与，1：参与
    val timeFinished: Int? = 0,//1：完成
    val vipFlag: Int? = 0,//1: 是VIP
    val interceptFlag: Int? = 0//1: 挽留  无数据
)
