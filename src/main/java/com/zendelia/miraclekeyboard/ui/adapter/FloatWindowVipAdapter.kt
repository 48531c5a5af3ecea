/*
 * Binds membership packages into price cards for the floating window. Each card's look follows the
 * item's select flag: background, price colours and label styling switch between selected and
 * unselected resources. The original price is shown struck through and hidden when absent, and the
 * tag label is hidden when it has no text.
 */
package com.zendelia.miraclekeyboard.ui.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.frame.basic.base.ktx.toPlainNumberString
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.bean.MembershipPackage

class FloatWindowVipAdapter :BaseQuickAdapter<MembershipPackage, BaseViewHolder>(R.layout.float_window_vip_package){
    override fun convert(helper: BaseViewHolder, item: MembershipPackage) {
        // A null originalPrice becomes an empty string, so the span covers zero characters. The
        // view is then hidden at the setGone below; for example, 30 renders as "30" with a
        // strikethrough.
        val originPrice = SpannableString(item.originalPrice?.toString() ?: "").apply {
            setSpan(StrikethroughSpan(), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // Chained setters all act on the same holder; ordering matters only where a text and its
        // visibility are both set for one view.
        helper
            .setBackgroundResource(R.id.bg,if(item.select) R.drawable.shape_vip_package_select else R.drawable.shape_vip_package_unselect)
            .setTextColor(R.id.tvUnit, context.getColor(if(item.select) R.color.color_a87cff else R.color.color_212121))
            .setTextColor(R.id.tvPrice, context.getColor(if(item.select) R.color.color_a87cff else R.color.color_212121))
            .setText(R.id.tvPrice, item.payPrice().toString())
            .setText(R.id.tvOriginPrice, originPrice)
            .setGone(R.id.tvOriginPrice, originPrice.toString().isEmpty())
            .setText(R.id.tvName, item.name)
            .setText(R.id.tvDayPrice, "${item.dayPrice?.toPlainNumberString()}元/天")
            .setText(R.id.tvVipLabel, item.tag)
            .setGone(R.id.tvVipLabel,item.tag==null || item.tag?.isEmpty() == true)
            .setTextColorRes(R.id.tvVipLabel,if(item.select) R.color.color_317353 else R.color.white)
            .setBackgroundResource(R.id.tvVipLabel,  if(item.select) R.drawable.shape_vip_label_select else R.drawable.shape_vip_label_unselect)
    }

}
