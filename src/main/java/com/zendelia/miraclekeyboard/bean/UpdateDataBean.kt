/*
 * Holds update details; every field is nullable, defaulting to empty or zero.
 */
package com.zendelia.miraclekeyboard.bean

import androidx.annotation.Keep

@Keep
data class UpdateDataBean(
    val description:String?="",
    val version:String?="",
    val setUpdate:Int?=0,
    val linkUrl:String?=""
)
