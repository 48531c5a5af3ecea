/*
 * Adapts the picture selector's ImageEngine callbacks to Coil. Each load method first returns when
 * ActivityCompatHelper rejects the context, then builds an ImageRequest aimed at the given
 * ImageView and enqueues it on the context's shared Coil image loader, so loading is asynchronous.
 * Album covers and grid cells add fixed sizes, center-crop scaling and a placeholder, and covers
 * also get rounded corners. createCoilEngine hands out one shared instance.
 */
package com.frame.basic.base.imageloader

import android.content.Context
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.frame.basic.base.R
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper

/**
 * Description: 自定义引擎
 */
class CoilEngine : ImageEngine {

    /**
     * Plain load with no explicit size, placeholder or transformation.
     */
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        val request = ImageRequest.Builder(context)
            .data(url)
            .target(imageView)
            .build()
        Coil.imageLoader(context).enqueue(request)
    }

    override fun loadImage(
        context: Context?, imageView: ImageView?, url: String?, maxWidth: Int, maxHeight: Int
    ) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        if (context != null) {
            val builder = ImageRequest.Builder(context).apply {
                // Size is fixed only when both bounds are positive, so maxWidth 300 with maxHeight
                // 0 leaves sizing to Coil.
                if (maxWidth > 0 && maxHeight > 0) {
                    size(maxWidth, maxHeight)
                }
                if (imageView != null) {
                    data(url).target(imageView)
                }
            }.build()
            Coil.imageLoader(context).enqueue(builder)
        }
    }

    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // Covers decode at 180 by 180 with an 8-pixel corner radius, and center crop is set on the
        // view itself before the request is queued.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        val request = ImageRequest.Builder(context)
            .data(url)
            .transformations(RoundedCornersTransformation(8f))
            .size(180, 180)
            .placeholder(R.drawable.ps_image_placeholder)
            .target(imageView)
            .build()
        Coil.imageLoader(context).enqueue(request)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // Grid cells decode at 200 by 200 and show the same placeholder drawable both while
        // loading and on failure.
        val request = ImageRequest.Builder(context)
            .data(url)
            .size(200, 200)
            .placeholder(R.drawable.ps_image_placeholder)
            .error(R.drawable.ps_image_placeholder)
            .target(imageView)
            .build()
        Coil.imageLoader(context).enqueue(request)
    }

    override fun pauseRequests(context: Context) {}
    override fun resumeRequests(context: Context) {}

    companion object {
        @Volatile
        private var instance: CoilEngine? = null

        fun createCoilEngine(): CoilEngine {
            // Double-checked creation: the unlocked check skips locking once the instance exists,
            // and the check inside the lock stops two threads that both saw null from creating two
            // engines. @Volatile makes the stored instance visible to other threads.
            if (instance == null) {
                synchronized(CoilEngine::class.java) {
                    if (instance == null) {
                        instance = CoilEngine()
                    }
                }
            }
            return instance!!
        }
    }
}
