package com.zendelia.miraclekeyboard.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.bean.ChatStyleEntity

/**
 * The styles offered by the keyboard's style recommend popup, one name each.
 */
class ImeStyleTipsAdapter : BaseQuickAdapter<ChatStyleEntity, BaseViewHolder>(R.layout.item_send_tips_style) {
    /**
     * This shows only styleName and, unlike MainStyleAdapter, keeps no selected state.
     */
    override fun convert(holder: BaseViewHolder, item: ChatStyleEntity) {
        holder.setText(R.id.text, item.styleName)
    }
}
