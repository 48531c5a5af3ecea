package com.zendelia.miraclekeyboard.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.bean.ChatStyleEntity

/**
 * One page of reply styles; the selected style is marked through the item's selected state.
 */
class MainStyleAdapter(val showAll: Boolean = false) :
    BaseQuickAdapter<ChatStyleEntity, BaseViewHolder>(R.layout.main_frag_style_item) {

    override fun convert(holder: BaseViewHolder, item: ChatStyleEntity) {
        holder.setText(R.id.tv, item.styleName)
        // The highlight follows item.select, so to move it, change the flags and refresh the
        // affected items.
        holder.itemView.isSelected = item.select
    }
}
