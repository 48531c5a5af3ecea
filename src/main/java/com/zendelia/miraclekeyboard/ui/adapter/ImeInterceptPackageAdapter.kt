/*
 * Binds membership packages into the input-method intercept screen. Price text gets a fee prefix,
 * the name line combines a fixed first line with dayToMonth(), and colours and background follow
 * the select flag.
 */
package com.zendelia.miraclekeyboard.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.bean.MembershipPackage

class ImeInterceptPackageAdapter: BaseQuickAdapter<MembershipPackage, BaseViewHolder>(R.layout.item_ime_vip_intercept_layout) {
    override fun convert(helper: BaseViewHolder, item: MembershipPackage) {
        // The tag label is hidden when the tag is null or empty.
        helper.setText(R.id.tv_label,item.tag)
            .setGone(R.id.tv_label,item.tag.isNullOrEmpty())
            .setText(R.id.tv_price,"报名费¥${item.payPrice()}")
            .setTextColorRes(R.id.tv_price, if(item.select) R.color.color_BF746C else R.color.color_999999)
            .setText(R.id.tv_name,"0元得\n${item.dayToMonth()}")
            .setTextColorRes(R.id.tv_name, if(item.select) R.color.color_FF3C27 else R.color.color_999999)
            .setBackgroundResource(R.id.bg,if(item.select) R.drawable.ic_ime_intercept_item_select else R.drawable.shape_ime_vip_package_unselect)
    }
}
