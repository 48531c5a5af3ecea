/*
 * Binds membership packages into price rows, switching colours and backgrounds on each item's
 * select flag. It hides the label, day price and struck-through original price when they have
 * nothing to show. The price is split at its decimal point so the fraction renders smaller.
 */
package com.zendelia.miraclekeyboard.ui.adapter

import android.graphics.Paint
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.bean.MembershipPackage
import com.zendelia.miraclekeyboard.utils.formatMoney

class PayDialogListAdapter : BaseQuickAdapter<MembershipPackage, BaseViewHolder>(R.layout.item_pay_level) {
    override fun convert(holder: BaseViewHolder, item: MembershipPackage) {

        holder.getViewOrNull<TextView>(R.id.tvOriginPrice)?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG

        holder.setText(R.id.tvVipLabel, item.tag)
            .setGone(R.id.tvVipLabel, item.tag.isNullOrEmpty())
            .setText(R.id.tvName, item.name)
            .setTextColorRes(R.id.tvUnit, if (item.select) R.color.color_FF3C27 else R.color.color_212121)
            .setTextColorRes(R.id.tvPrice, if (item.select) R.color.color_FF3C27 else R.color.color_212121)
            .setText(R.id.tvOriginPrice, "日常价¥${item.originalPrice?.formatMoney()}")
            .setGone(R.id.tvOriginPrice, !item.originShow())
            .setBackgroundResource(R.id.tvDayPrice, if (item.select) R.drawable.iem_vip_b_tip else R.drawable.ime_vip_b_tip_unselect)
            .setText(R.id.tvDayPrice, item.content)
            .setGone(R.id.tvDayPrice, item.content.isNullOrEmpty())
            .setBackgroundResource(R.id.bg, if (item.select)R.drawable.ime_vip_bg else R.drawable.shape_ime_vip_package_unselect)
        holder.getViewOrNull<TextView>(R.id.tvPrice)?.apply {
            val price = item.payPrice().formatMoney()
            // Only an explicit true shows the fixed text; null or false falls through to the
            // formatted price.
            if (item.isClockPack == true) {
                text = "0.0"
            } else {
                // If the formatted price is "19.90", it splits into "19" and "90", giving "19" at
                // normal size and ".90" at 12sp. A price with no dot yields one part and no small
                // suffix.
                val s = price.split(".")
               val span = SpanUtils.with(this)
                    .append(s[0])
                if (s.size > 1) {
                    span.append("." + s[1])
                        .setFontSize(12, true)

                }
                // The builder was made with this TextView, so create also sets the result as the
                // view's text.
                span.create()
            }

        }
    }

}
