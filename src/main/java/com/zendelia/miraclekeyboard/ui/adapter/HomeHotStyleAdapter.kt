/*
 * Binds hot-style cards showing a name, description, avatar, label image and a VIP marker. Each
 * card also holds a nested chat preview built from the item's reference conversations. The item's
 * fold flag, stored on the item itself, decides whether the preview shows the first two messages
 * or all of them. A fold toggle flips that flag in place and refreshes the nested list, so the
 * state survives rebinding.
 */
package com.zendelia.miraclekeyboard.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.frame.basic.base.ktx.setLeftDrawableRes
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.frame.basic.base.ktx.setRightDrawableRes
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.bean.HotStyleItem
import com.zendelia.miraclekeyboard.utils.setImageSizeFromUrl

class HomeHotStyleAdapter : BaseQuickAdapter<HotStyleItem, BaseViewHolder>(R.layout.item_hot_style) {
    /**
     * Passed as the right-hand avatar of every card's chat preview; item.imgUrl serves as the
     * left-hand one.
     */
    var avatarUrl: String ? = ""
    override fun convert(helper: BaseViewHolder, item: HotStyleItem) {
        // Status exactly 2 shows the add icon; null or any other status shows the use icon.
        helper.setText(R.id.tv_style_name,item.styleName)
            .setText(R.id.tv_style_content,item.styleDesc)
            .setImageResource(R.id.tv_add,if (item.status == null || item.status !=2) R.drawable.ic_hot_style_use else R.drawable.ic_hot_style_add)

        val ivHead = helper.getView<ImageView>(R.id.head)
        Coil.imageLoader(ivHead.context).enqueue(
            ImageRequest.Builder(ivHead.context)
                .data(item.imgUrl)
                .target(ivHead)
                .build()
        )
        val ivUserPercent = helper.getView<ImageView>(R.id.iv_use_percent)
        // An empty labelImg loads the launcher icon instead, while a null one is passed through as
        // null data.
        ivUserPercent.setImageSizeFromUrl(item.labelImg)
        Coil.imageLoader(ivUserPercent.context).enqueue(
            ImageRequest.Builder(ivUserPercent.context)
                .data(if(item.labelImg?.isEmpty() == true)  R.mipmap.ic_launcher else item.labelImg)
                .target(ivUserPercent)
                .build()
        )

        // Only styleType 2 gets the VIP drawable; every other value passes -1.
        helper.getView<TextView>(R.id.tv_style_name).setRightDrawableRes(
            if (item.styleType!= null && item.styleType == 2) R.drawable.ic_vip_text else -1)

        val referenceConversations = item.referenceConversations?:ArrayList()
        val llReference = helper.getView<RecyclerView>(R.id.ll_reference)
        // A fresh ChatExampleAdapter is built on every bind, and the click handler below captures
        // this instance.
        val chatExampleAdapter = ChatExampleAdapter(item.imgUrl, avatarUrl)
        llReference.adapter=chatExampleAdapter
        // When folded, at most two items show: with 5 conversations only the first 2 appear, and
        // with 1 just that one.
        chatExampleAdapter.setList(if(item.fold) referenceConversations?.subList(0, referenceConversations.size.coerceAtMost(2)) else referenceConversations)
        llReference.visibility = if(referenceConversations.isNotEmpty()) View.VISIBLE else View.GONE

        val tvFold = helper.getView<TextView>( R.id.tv_fold)
        // The expand label shows while folded and the collapse label while open, with matching
        // down and up arrows.
        tvFold.text = if(item.fold) "展开" else "收起"
        tvFold.setLeftDrawableRes(if(item.fold) R.drawable.ic_down else R.drawable.ic_top)
        tvFold.setOnDebouncedClick {
            // Mutates the item, so the choice persists when the cell is recycled and rebound.
            item.fold = !item.fold
            tvFold.text = if(item.fold) "展开" else "收起"
            tvFold.setLeftDrawableRes(if(item.fold) R.drawable.ic_down else R.drawable.ic_top)
            chatExampleAdapter.setList(if(item.fold) referenceConversations.subList(0, referenceConversations.size.coerceAtMost(2)) else referenceConversations)
        }

        // The toggle is offered only with more than two conversations, since folding hides nothing
        // otherwise.
        tvFold.visibility = if(referenceConversations.size>2) View.VISIBLE else View.GONE
    }

}
