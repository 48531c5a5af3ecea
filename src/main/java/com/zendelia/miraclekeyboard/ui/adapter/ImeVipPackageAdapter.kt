/*
 * Renders membership package cards. The tag and per-day text are hidden when empty, and colours
 * and backgrounds switch on the select flag. The pay price is split so its decimals print smaller,
 * and the original price is struck through and shown only when originShow allows.
 */
package com.zendelia.miraclekeyboard.ui.adapter

import android.graphics.Paint
import android.widget.TextView
import androidx.core.view.isVisible
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.bean.MembershipPackage
import com.zendelia.miraclekeyboard.utils.formatMoney

class ImeVipPackageAdapter :
    BaseQuickAdapter<MembershipPackage, BaseViewHolder>(R.layout.ime_vip_item_layout) {
    override fun convert(holder: BaseViewHolder, item: MembershipPackage) {
        holder
            .setText(R.id.tvVipLabel, item.tag)
            .setGone(R.id.tvVipLabel, item.tag.isNullOrEmpty())
            .setText(R.id.tvName, item.name)
            .setTextColorRes(R.id.tvUnit, if (item.select) R.color.color_FF3C27 else R.color.color_212121)
            .setTextColorRes(R.id.tvPrice, if (item.select) R.color.color_FF3C27 else R.color.color_212121)
            .setBackgroundResource(
                R.id.tvDayPrice,
                if (item.select) R.drawable.iem_vip_b_tip else R.drawable.ime_vip_b_tip_unselect
            )
            .setText(R.id.tvDayPrice, item.content)
            .setGone(R.id.tvDayPrice, item.content.isNullOrEmpty())
            .setBackgroundResource(
                R.id.bg,
                if (item.select) R.drawable.shape_ime_vip_package_select else R.drawable.shape_ime_vip_package_unselect
            )
        holder.getViewOrNull<TextView>(R.id.tvPrice)?.apply {
            val price = item.payPrice().formatMoney()
            // A package with isClockPack true shows a fixed 0.0 instead of its formatted pay
            // price; a null value takes the normal path.
            if (item.isClockPack == true) {
                this.text = "0.0"
            } else {
                // Decimal part is rendered in a smaller font
                price.split(".").let {
                    // For a formatted price such as 19.90, the split gives 19 and 90, so 19 prints
                    // at normal size and .90 at 12dp. A price without a dot prints whole at normal
                    // size.
                    SpanUtils.with(this).apply {
                        append(it[0])
                        if (it.size > 1) {
                            append(".${it[1]}").setFontSize(12, true)
                        }
                    }.create()
                }
            }
        }
        val originPrice = "¥${item.originalPrice?.formatMoney()}"
        holder.getView<TextView>(R.id.tvOriginPrice).apply {
            text = originPrice
            // Assigning paintFlags replaces any existing flags with exactly strike-through plus
            // anti-aliasing. The text and flags are set on every bind, and visibility comes from
            // originShow.
            this.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            this.isVisible = item.originShow()
        }
    }
}
