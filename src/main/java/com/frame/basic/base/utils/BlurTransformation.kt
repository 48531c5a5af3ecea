/*
 * A Coil transformation that blurs each loaded image and falls back to the unchanged input when
 * blur returns null.
 */
package com.frame.basic.base.utils

import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation

class BlurTransformation(
    private val radius: Int = 25,
    private val scale: Float = 0.5f,
) : Transformation {

    /**
     * The cache key, equals and hashCode use only radius, so instances that differ only in scale
     * count as the same.
     */
    override val cacheKey: String = BlurTransformation::class.java.name + "-" + radius

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        return input.blur(scale, radius)
            ?: input
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is BlurTransformation && radius == other.radius
    }

    override fun hashCode() = radius
}
