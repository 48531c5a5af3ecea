/*
 * Binds each ChatStyleEntity to a list row. The row background shape and the button image cycle
 * through three numbered drawables chosen by adapter position. The entity's flags decide whether
 * the new dot, VIP badge, free label and tip are shown.
 */
package com.zendelia.miraclekeyboard.ui.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.bean.ChatStyleEntity
import android.widget.ImageView

class ImeLikeUseStyleAdapter :
    BaseQuickAdapter<ChatStyleEntity, BaseViewHolder>(R.layout.ime_like_style_item) {
    override fun convert(holder: BaseViewHolder, item: ChatStyleEntity) {
        val bg = holder.getViewOrNull<ConstraintLayout>(R.id.bg)
        val btn = holder.getViewOrNull<ImageView>(R.id.ivBtn)
        // The index runs 1..3: positions 0, 3 and 6 give 1, and position 4 gives 2. It builds
        // drawable names that are looked up at runtime, so each numbered resource must exist.
        val index = holder.absoluteAdapterPosition % 3 + 1
        val shapeId =
            context.resources.getIdentifier(
                "shape_ime_like_use_style$index",
                "drawable",
                context.packageName
            )
        val bgId =
            context.resources.getIdentifier(
                "ic_like_use_btn$index",
                "drawable",
                context.packageName
            )
        bg?.background = ContextCompat.getDrawable(context, shapeId)
        btn?.setImageResource(bgId)
        // ivVip and tvFree are complementary: a VIP style shows the badge and hides the free
        // label, and a non-VIP style does the opposite.
        holder
            .setGone(R.id.dot, !item.newFlag)
            .setText(R.id.tvName, item.styleName)
            .setGone(R.id.ivVip, !item.vipStyle)
            .setGone(R.id.tvFree, item.vipStyle)
            .setText(R.id.tvTip, item.goods())
            .setGone(R.id.tvTip, item.hide())
    }
}
