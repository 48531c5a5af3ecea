/*
 * Shows banner pages of full-size, stretched images loaded with Coil from Int data, which Coil
 * treats as drawable resource ids. Holders are plain ImageViews built in code; binding only starts
 * a load into them.
 */
package com.zendelia.miraclekeyboard.ui.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.youth.banner.adapter.BannerAdapter

class ImageAdapter(mDatas: List<Any>) : BannerAdapter<Any?, ImageAdapter.BannerViewHolder?>(mDatas) {
    override fun onBindView(holder: BannerViewHolder?, data: Any?, position: Int, size: Int) {
        //绑定  创建ViewHolder之后，数据和UI之间的绑定
            bindImage(holder, data as Int, position, size)
    }

    private fun bindImage(holder: BannerViewHolder?, data: Int, position: Int, size: Int) {
        holder?.imageView?.let {
            Coil.imageLoader(it.context).enqueue(
                ImageRequest.Builder(it.context)
                    .data(data)
                    .target(it)
                    .build()
            )
        }

    }

     /** 创建ViewHolder  */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        // The view is built in code, filling the parent, and FIT_XY stretches the image to both
        // dimensions without keeping aspect ratio.
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        return BannerViewHolder(imageView)
    }

    class BannerViewHolder(imageView: ImageView) : RecyclerView.ViewHolder(imageView) {
        var imageView: ImageView = imageView

    }
}
