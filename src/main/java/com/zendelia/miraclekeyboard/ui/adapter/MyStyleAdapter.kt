/*
 * Binds a list of chat styles in two layouts. View type 0 uses the fixed add-entry layout, and
 * type 1 is a named style row whose guide flag and new dot follow the item. The shared editMode
 * flag gates the dot on every type 1 row. applyBadge separately configures a Material badge and
 * attaches it to a given view.
 */
package com.zendelia.miraclekeyboard.ui.adapter

import android.view.View
import androidx.annotation.OptIn
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.frame.basic.base.ktx.dpToPxInt
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.badge.ExperimentalBadgeUtils
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.bean.ChatStyleEntity

class MyStyleAdapter : BaseMultiItemQuickAdapter<ChatStyleEntity, BaseViewHolder>() {

    init {
        addItemType(0, R.layout.item_add_person_style)
        addItemType(1, R.layout.item_my_style)
    }

    /**
     * This is a plain field with no setter logic, so rows already on screen keep their old dot
     * state until they are rebound.
     */
    var editMode = false

    @OptIn(ExperimentalBadgeUtils::class)
    fun applyBadge(drawable: BadgeDrawable, view: View, visible: Boolean) {
        drawable.apply {
            badgeGravity = BadgeDrawable.TOP_END //设置角标显示位置
            this.setVerticalOffset(6.dpToPxInt()) //设置精准垂直偏移，单位px
            this.setHorizontalOffset(6.dpToPxInt()) //设置精准水平偏移，单位px
            this.setMaxCharacterCount(3)
            this.backgroundColor = 0xFFFF0000.toInt()
            this.badgeTextColor = 0xFFFFFFFF.toInt()
            this.isVisible = visible
        }
        BadgeUtils.attachBadgeDrawable(drawable, view)
    }

    override fun convert(holder: BaseViewHolder, item: ChatStyleEntity) {
        // Type 0 rows get no per-item binding, so the add layout stays as inflated.
        if (item.itemType == 1) {
            holder.setText(R.id.tv_style, item.styleName)
                .setVisible(R.id.iv_flag, item.showGuide)
                .setVisible(R.id.dot, editMode && item.newFlag)
        }
    }
}
