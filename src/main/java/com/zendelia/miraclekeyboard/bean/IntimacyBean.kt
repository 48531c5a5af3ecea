/*
 * Holds intimacy data and derives a display label from the emotional-state code.
 */
package com.zendelia.miraclekeyboard.bean

import androidx.annotation.Keep

@Keep
data class IntimacyBean(val emotionalState: Int? = 0, val intimateProgress: Int? = 0) {
    val intimacyText: String
        get() = when (this.emotionalState) {
            1 -> "寻觅中"
            3 -> "暧昧期"
            4 -> "热恋期"
            5 -> "平静期"
            else -> "有好感"
        }
}
