/*
 * Holds one chat style record for a multi-type list adapter: itemType gives 0 for the add entry
 * and 1 for an ordinary style, and the helpers build display text and an identifier.
 */
package com.zendelia.miraclekeyboard.bean

import androidx.annotation.Keep

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * @description: 风格
 */

@Keep
data class ChatStyleEntity(
    val styleName: String? = "",
    val sex: String? = "",
    val guideContent: String? = "",
    val id: String? = "",
    val systemStyleId: String? = "",
    val styleType: Int? = 1,//1：普通风格  0：自定义风格
    val defaultStyle: Boolean? = false,
    val sort: Int? = 0,
    val vipStyle: Boolean = false,
    val isAdd: Boolean = false,
    var newFlag: Boolean = false,
    val beGoods: List<String>? = null,
    val bought: Boolean = false,
    var select: Boolean = false,
    var showGuide: Boolean = false,
) : MultiItemEntity {
    override val itemType: Int get() = if (isAdd == false) 1 else 0
    fun goods() = "擅长：" + beGoods?.joinToString("、")
    /**
     * True when the list is null or empty.
     */
    fun hide() = beGoods?.isEmpty() ?: true
    /**
     * Only styleType 1 uses systemStyleId; any other value, null included, gives id with a leading
     * minus, so id "12" becomes "-12".
     */
    fun styleIdPoint() = if (styleType == 1) systemStyleId else "-$id"
}
