/*
 * Models a reference message as a multi-type list item.
 */
package com.zendelia.miraclekeyboard.bean

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity

@Keep
data class ReferenceConversation(
    val msg: String? = "",
    val type: String? = "",
) : MultiItemEntity {

    override val itemType: Int
        get() = if (type == "a") 0 else 1

}
