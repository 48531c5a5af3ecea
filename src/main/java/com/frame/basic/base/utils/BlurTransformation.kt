package com.frame.basic.base.utils

import android.graphics.Bitmap
import coil.size.Size
import i1.e_2

class BlurTransformation(
    private val radius: Int = 25,
    private val scale: Float = 0.5f,
) : e_2 {

    /**
     * Equality and the cache key depend on radius only, so two instances differing just in scale
     * count as the same transformation.
     */
    private val cacheKey: String = BlurTransformation::class.java.name + "-" + radius

    /**
     * Falls back to the unblurred input when blurring yields null, which happens for a radius
     * below 1.
     */
    override suspend fun a(input: Bitmap, size: Size): Bitmap {
        return input.blur(scale, radius)
            ?: input
    }

    override fun b(): String = cacheKey

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is BlurTransformation && radius == other.radius
    }

    override fun hashCode() = radius
}
