/*
 * Binds keyboard styles into cells that show the name, a VIP icon and a new-style dot, with
 * backgrounds cycling through nine numbered drawables by adapter position.
 */
package com.zendelia.miraclekeyboard.ui.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.frame.basic.base.utils.SpUtils
import com.hjq.shape.view.ShapeView
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.bean.ChatStyleEntity

class ImeStyleAdapter : BaseQuickAdapter<ChatStyleEntity, BaseViewHolder>(R.layout.ime_style_item) {
    override fun convert(holder: BaseViewHolder, item: ChatStyleEntity) {
        // The guide preference defaults to true when absent, so the dot stays hidden until that
        // preference has been stored as false.
        holder
            .setText(R.id.text, item.styleName)
            .setGone(R.id.iv, !item.vipStyle)
        // New-style dot is shown only once the new-style guide is no longer pending
        holder.getViewOrNull<ShapeView>(R.id.dot)?.isVisible = item.newFlag && !SpUtils.getBoolean("SHOW_KEYBOARD_NEW_STYLE_GUIDE", true)
        val bg = holder.getViewOrNull<ConstraintLayout>(R.id.bg)
        // Positions map to ic_ime_style1..9; for example, position 17 gives 17 % 9 + 1 = 9.
        val index = holder.absoluteAdapterPosition % 9 + 1
        val layoutId =
            context.resources.getIdentifier(
                "ic_ime_style$index",
                "drawable",
                context.packageName
            )
        bg?.background = ContextCompat.getDrawable(context, layoutId)
    }
}
