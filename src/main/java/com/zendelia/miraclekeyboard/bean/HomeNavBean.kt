package com.zendelia.miraclekeyboard.bean

import androidx.annotation.Keep

/**
 * 首页用于展示的导航栏
 */
@Keep
data class HomeNavBean(
    val code: String? = "",
    val name: String? = "",
    val sort: Int = 0
)
