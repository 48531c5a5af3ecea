/*
 * Renders a sample chat conversation as right and left bubbles, picking the layout from each
 * item's itemType. The two avatar URLs are fixed per adapter instance, so every right bubble
 * shares one avatar and every left bubble shares the other. Message text is set the same way for
 * both sides.
 */
package com.zendelia.miraclekeyboard.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.bean.ReferenceConversation
import com.zendelia.miraclekeyboard.utils.setTriangleBackground

class ChatExampleAdapter(val leftAvatar: String?, val rightAvatar: String?): BaseMultiItemQuickAdapter<ReferenceConversation, BaseViewHolder>() {
    /**
     * itemType 0 maps to the right-hand layout and 1 to the left-hand one; these numbers must
     * match what the conversation items report.
     */
    init {
        addItemType(0, R.layout.item_right_chat)
        addItemType(1, R.layout.item_left_chat)
    }

    override fun convert(helper: BaseViewHolder, item: ReferenceConversation) {
        val tvContent = helper.getView<TextView>(R.id.tv_content)
        val ivHead = helper.getView<ImageView>(R.id.iv_head)
        when (item.itemType) {
            0 -> {
                //右
                tvContent.setTriangleBackground(R.color.color_A7FF7A, false)
                // A null rightAvatar is passed to Coil unchanged as the request data.
                Coil.imageLoader(ivHead.context).enqueue(
                    ImageRequest.Builder(ivHead.context)
                        .data(rightAvatar)
                        .target(ivHead)
                        .build()
                )

            }
            1 -> {
                //左
                tvContent.setTriangleBackground(R.color.color_F3F3F3)
                Coil.imageLoader(ivHead.context).enqueue(
                    ImageRequest.Builder(ivHead.context)
                        .data(leftAvatar)
                        .target(ivHead)
                        .build()
                )
            }
        }
        // Set after the when, so the text is applied for either bubble type.
        tvContent.text=item.msg
    }




}
