/*
 * Holds chat text and an id, both nullable with non-null defaults.
 */
package com.zendelia.miraclekeyboard.bean

import androidx.annotation.Keep

@Keep
data class LatestVoiceBean(
    val chatContent: String? = "",
    val id: Long? = 0L
)
