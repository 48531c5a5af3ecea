/*
 * Binds voice template rows: the name, a circle-cropped avatar loaded through Coil with a fallback
 * drawable on error, and lock and play-state icons derived from the item's numeric fields.
 */
package com.zendelia.miraclekeyboard.ui.adapter

import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.bean.VoiceTempBean
import coil.transform.CircleCropTransformation

class VoiceTempAdapter: BaseQuickAdapter<VoiceTempBean, BaseViewHolder>(R.layout.item_voice_layout) {
    override fun convert(holder: BaseViewHolder, item: VoiceTempBean) {
        holder.setText(R.id.tv_name, item.name)
        //加载头像
        val imageView = holder.getView<ImageView>(R.id.iv_head)
        val url = item.avatar
        val imageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(url)
            .target(imageView)
            .transformations(CircleCropTransformation())
            .scale(Scale.FILL)
            .error(R.drawable.float_icon)
            .build()
        imageLoader.enqueue(request)

        //加载锁标识
        val showLock = item.type == 1 && item.vipFlag == 0
        holder.setVisible(R.id.iv_lock, showLock)

        val playStatus = item.playStatus
        // The icon is hidden only when playStatus is -1; null or any other value keeps it visible.
        val showPlayFlag = playStatus == null || playStatus != -1
        holder.setVisible(R.id.iv_play_flag, showPlayFlag)

        // Only playStatus 1 gets the playing icon; null, 0 and -1 all get replay.
        val icPlayRes = if (playStatus == null || playStatus != 1) R.drawable.ic_replay else R.drawable.ic_playing
        holder.setImageResource(R.id.iv_play_flag, icPlayRes)
    }
}
