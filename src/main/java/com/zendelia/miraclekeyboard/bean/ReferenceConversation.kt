package com.zendelia.miraclekeyboard.bean

import androidx.annotation.Keep
import m5.b_2

@Keep
data class ReferenceConversation(
    val msg: String? = "",
    val type: String? = "",
) : b_2 {

    /**
     * Only a type of exactly "a" maps to 0; null or anything else gives 1.
     */
    override val itemType: Int
        get() = if (type == "a") 0 else 1

}
