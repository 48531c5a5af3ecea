/*
 * Login parameters: a call id time, a from code and a WeChat login flag.
 */
package com.zendelia.miraclekeyboard.ui.web.entities

import androidx.annotation.Keep

@Keep
data class LoginParamsBean(
    val callIdTime: Long? = 0,
    val from: Int? = 0,
    val showWxLogin: Boolean? = true,//是否显示微信登录 true显示
)
