/*
 * Holds one question and answer; experienceCount defaults to 0 when omitted.
 */
package com.zendelia.miraclekeyboard.bean

import androidx.annotation.Keep

@Keep
data class AnswerEntity(
    val id: String?,
    val question: String?,
    val answer: String?,
    val experienceCount: Int? = 0
)
