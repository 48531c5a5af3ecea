/*
 * Binds a list of image strings into gallery cells, loading each into a foreground view and a
 * blurred background view with Coil. A string starting with "http" counts as a sample: it gets the
 * sample flag and no mask. Any other string is treated as an album or camera image, and the
 * `locked` flag decides whether it is blurred and covered. Load failures on either view fall back
 * to the launcher icon.
 */
package com.zendelia.miraclekeyboard.ui.adapter

import android.view.View
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.frame.basic.base.utils.BlurTransformation
import com.zendelia.funlife.qjjp.R

class CaptureImageAdapter:BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_gallary_img) {
    /**
     * Only read inside convert, so changing it affects cells only when they are next bound. False
     * blurs non-http images and shows the mask and clock flag; true shows them plain with neither.
     */
    var locked = false

    override fun convert(helper: BaseViewHolder, item: String) {
            val ivAlbum = helper.getView<ImageView>(R.id.iv_album)
            Coil.imageLoader(ivAlbum.context)
                .enqueue(
                    ImageRequest.Builder(ivAlbum.context)
                        .data(item)
                        .run {
                            // The run block returns its last expression, so target(ivAlbum) must
                            // stay last; build() is then called on the builder it returns.
                            if (!item.startsWith("http") && !locked) {
                                transformations(BlurTransformation(2))
                            }
                            error(R.mipmap.ic_launcher)
                            target(ivAlbum)
                        }.build()
                )

            // The background copy is blurred for every item, including samples and locked ones,
            // regardless of the foreground choice.
            val ivBg = helper.getView<ImageView>(R.id.iv_bg)
            Coil.imageLoader(ivBg.context)
                .enqueue(
                    ImageRequest.Builder(ivBg.context)
                        .data(item)
                        .transformations(BlurTransformation(2))
                        .error(R.mipmap.ic_launcher)
                        .target(ivBg)
                        .build()

                )

            val ivFlag = helper.getView<ImageView>(R.id.iv_flag)
            val ivMask = helper.getView<ImageView>(R.id.iv_mask)
            //范例
            if(item.startsWith("http")){
                // Sample items always show the sample icon and hide the mask, whatever `locked`
                // is.
                ivFlag.setImageResource(R.drawable.ic_sample_icon)
                ivFlag.visibility = View.VISIBLE
                ivMask.visibility = View.GONE
            }else {
                //相册 拍照 是否解锁
                ivMask.visibility = if(locked) View.GONE else View.VISIBLE
                // For a non-http item, flag and mask share the same visibility, and the flag's
                // image is always reset to the clock icon.
                ivFlag.visibility = if(locked) View.GONE else View.VISIBLE
                ivFlag.setImageResource(R.drawable.ic_clock_icon)
            }


    }

}
