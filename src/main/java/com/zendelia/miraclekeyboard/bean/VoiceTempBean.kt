/*
 * Describes one voice template entry; only playStatus is a var, and it defaults to -1 while the
 * other numeric fields default to 0.
 */
package com.zendelia.miraclekeyboard.bean

import androidx.annotation.Keep

@Keep
data class VoiceTempBean(
    val avatar: String? = "",
    val demoUrl: String? = "",
    val id: Int? = 0,
    val name: String? = "",
    val type: Int? = 0,
    val vipFlag: Int? = 0,
    val voiceType: String? = "",
    var playStatus: Int? = -1
)
