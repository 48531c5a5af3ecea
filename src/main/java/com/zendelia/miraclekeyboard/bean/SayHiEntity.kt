/*
 * Groups opening remarks under an id, name and sort value; only select is mutable, defaulting to
 * false.
 */
package com.zendelia.miraclekeyboard.bean

import androidx.annotation.Keep

@Keep
data class SayHiEntity(
    val id: String?,
    val name: String?,
    val sort: Int?,
    val openingRemarks: List<ChatStyleEntity>?,
    var select: Boolean? = false
)
