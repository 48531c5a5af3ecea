/*
 * Carries code, ossUrl, chatDuration and id, each nullable with a zero or empty default.
 */
package com.zendelia.miraclekeyboard.bean

import androidx.annotation.Keep

@Keep
data class VoiceCreate(
    val code: Int? = 0,
    val ossUrl: String? = "",
    val chatDuration: Int? = 0,
    val id: Int? = 0,
)
