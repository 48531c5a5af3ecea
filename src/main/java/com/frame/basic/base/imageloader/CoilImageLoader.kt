/*
 * Loads images for the picture selector's image engine through Coil. Each load method first checks
 * that the context can still take a request and returns early if it cannot. It then builds an
 * `ImageRequest` bound to the given `ImageView` and enqueues it on Coil's shared loader, so the
 * method returns before the image arrives. Album covers are blurred and sized to 180×180, and grid
 * cells are sized to 200×200 with the placeholder also used on error. A lazily created single
 * instance is handed to the selector.
 */
package com.frame.basic.base.imageloader

import android.content.Context
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.frame.basic.base.R
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.frame.basic.base.utils.BlurTransformation

class CoilImageLoader : ImageEngine {
    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // The blur is applied at the 180×180 request size, and `CENTER_CROP` then fills the view
        // without distortion.
        val imageRequest = ImageRequest.Builder(context)
            .data(url)
            .transformations(BlurTransformation(8))
            .size(180, 180)
            .placeholder(R.drawable.ps_image_placeholder)
            .target(imageView)
            .build()
        Coil.imageLoader(context).enqueue(imageRequest)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // The placeholder is also set as the error drawable, so a failed grid cell keeps showing
        // the placeholder instead of going blank.
        val imageRequest = ImageRequest.Builder(context)
            .data(url)
            .size(200, 200)
            .placeholder(R.drawable.ps_image_placeholder)
            .error(R.drawable.ps_image_placeholder)
            .target(imageView)
            .build()
        Coil.imageLoader(context).enqueue(imageRequest)
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // No size or scale type is set here, so Coil picks the size from the target view and the
        // view keeps its current scale type.
        val imageRequest = ImageRequest.Builder(context)
            .data(url)
            .target(imageView)
            .build()
        Coil.imageLoader(context).enqueue(imageRequest)
    }

    override fun loadImage(context: Context?, view: ImageView?, url: String?, width: Int, height: Int) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        context?.apply {
            val builder = ImageRequest.Builder(this)

            // The size is fixed only when both sides are positive; for example, 300×0 leaves the
            // size for Coil to resolve from the view.
            if (width > 0 && height > 0) {
                builder.size(width, height)
            }

            view?.let {
                builder.data(url).target(it)
            }

            val imageRequest = builder.build()
            Coil.imageLoader(this).enqueue(imageRequest)
        }
    }

    /**
     * Pausing and resuming are no-ops, so requests already enqueued keep running while the
     * selector scrolls.
     */
    override fun pauseRequests(context: Context?) {
    }

    override fun resumeRequests(context: Context?) {
    }

    companion object {
        @Volatile
        private var instance: CoilImageLoader? = null

        /**
         * The second null check inside the lock stops two threads that both passed the first check
         * from creating two instances.
         */
        fun getInstance(): CoilImageLoader? {
            if (instance == null) {
                synchronized(CoilImageLoader::class.java) {
                    if (instance == null) {
                        instance = CoilImageLoader()
                    }
                }
            }
            return instance
        }
    }
}
