/*
 * Binds greeting styles into grid cells, showing the name and a VIP icon. VIP styles get one fixed
 * background, while other cells cycle through nine numbered background drawables by adapter
 * position.
 */
package com.zendelia.miraclekeyboard.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeConstraintLayout
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.bean.ChatStyleEntity

class ImeSayHiStyleAdapter :
    BaseQuickAdapter<ChatStyleEntity, BaseViewHolder>(R.layout.ime_sayhi_style_item) {
    override fun convert(holder: BaseViewHolder, item: ChatStyleEntity) {
        holder
            .setText(R.id.text, item.styleName)
            .setGone(R.id.iv, !item.vipStyle)
        val bg = holder.getViewOrNull<ShapeConstraintLayout>(R.id.bg)
        // The index runs 1..9; for example, position 10 gives 10 % 9 + 1 = 2. The lookup runs even
        // for VIP items, whose background ignores it.
        val index = holder.absoluteAdapterPosition % 9 + 1
        val layoutId = context.resources.getIdentifier(
            "ic_kcb_bg$index",
            "drawable",
            context.packageName
        )
        bg?.background =
            ContextCompat.getDrawable(
                context,
                if (item.vipStyle) R.drawable.shape_ime_vip else layoutId
            )
    }
}
