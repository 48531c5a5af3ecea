/*
 * Pairs a link with an integer type, defaulting to an empty string and zero.
 */
package com.zendelia.miraclekeyboard.bean

import androidx.annotation.Keep

@Keep
data class ScreenLandingPageDto(
    val link: String? = "",
    val type: Int? = 0
)
