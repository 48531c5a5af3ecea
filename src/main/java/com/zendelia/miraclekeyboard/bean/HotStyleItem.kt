package com.zendelia.miraclekeyboard.bean

import androidx.annotation.Keep

/**
 * @description HotStyleBean
 */
@Keep
data class HotStyleItem(
    val id: Int? = 0,
    val imgUrl: String? = "",
    val labelImg: String? = "",
    val referenceConversations: List<ReferenceConversation>? = emptyList(),
    val sex: Int? = 0,
    val status: Int? = 0,
    val styleDesc: String? = "",
    val styleName: String? = "",
    val styleType: Int? = 0,
    var fold: Boolean = true
)
