/*
 * Carries a login result whose fields default to false, empty or zero.
 */
package com.zendelia.miraclekeyboard.bean

import androidx.annotation.Keep

@Keep
data class LoginDataBean(
    val isFirstLogin: Boolean? = false,
    val needBindPhone: Boolean? = false,
    val token: String? = "",
    val userId: Long? = 0L,
)
