/*
 * Wraps each JSON response from the server; code 200 alone means success.
 */
package com.zendelia.miraclekeyboard.net

import androidx.annotation.Keep

@Keep
data class BaseResponse<out T>(
    val code: Int = 200,
    val data: T,
    val msg: String? = "",
) {
    val isSuccess: Boolean
        get() = code == 200
}
