/*
 * Produces a blurred copy of a bitmap by downscaling it and running a stack blur, a
 * triangle-weighted moving average, over its RGB channels. The row pass reads packed pixels from
 * pix and writes per-channel results into array, arrayG and arrayB. The column pass reads those
 * arrays and writes back into pix, keeping each pixel's alpha. rStack is a ring buffer holding the
 * 2*radius+1 samples of the current window. The running sums slide along with it, so each output
 * pixel costs the same work whatever the radius.
 */
package com.frame.basic.base.utils

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Thin wrapper around blurImpl, which returns null when radius is below 1.
 */
suspend fun Bitmap.blur(scale: Float, radius: Int): Bitmap? {
    return blurImpl(this, scale, radius)
}

// 先缩放再做 stack blur（先按行、再按列），radius 小于 1 时返回 null
suspend fun blurImpl(
    sentBitmap: Bitmap,
    scale: Float,
    radius: Int
): Bitmap? {
    // Runs the pixel work off the calling thread on the Default dispatcher.
    return withContext(Dispatchers.Default) {
        // Scaling cuts the work: for example, 1080x1920 at scale 0.5 becomes 540x960, and the
        // result keeps that smaller size.
        val bitmap = Bitmap.createScaledBitmap(
            sentBitmap,
            (sentBitmap.width * scale).roundToInt(),
            (sentBitmap.height * scale).roundToInt(), false
        )

        val divRadius = radius + radius + 1
        // A mutable copy is needed for setPixels to write the result. The config falls back to
        // ARGB_8888 when the source reports none.
        val bitmapWithReusing = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, true)

        if (radius < 1) return@withContext null
        val w = bitmapWithReusing.width
        val h = bitmapWithReusing.height
        // pix holds one packed ARGB int per pixel in row-major order, at index y*w+x.
        val pix = IntArray(w * h)
        bitmapWithReusing.getPixels(pix, 0, w, 0, 0, w, h)
        val array = IntArray(pix.size)
        val arrayG = IntArray(pix.size)
        val arrayB = IntArray(pix.size)
        val wm = w - 1
        val hm = h - 1
        var rSum = 0
        var gSum = 0
        var bSum = 0
        var rInSum = 0
        var gInSum = 0
        var bInSum = 0
        var rOutSum = 0
        var gOutSum = 0
        var bOutSum = 0
        val vMin = IntArray(max(w, h))
        // divSum becomes (radius+1)^2, the total of the weights radius+1-|i|. For radius 2, the
        // weights 1,2,3,2,1 sum to 9.
        var divSum = (divRadius + 1) shr 1
        divSum *= divSum
        // A lookup table for sum/divSum. Its 256*divSum entries cover the largest weighted sum,
        // 255*divSum.
        val dv = IntArray(256 * divSum)
        for (i in dv.indices) dv[i] = i / divSum
        val rStack = Array(divRadius) { IntArray(3) }
        val div = radius + 1
        run {
            var currentPixel = 0
            var yi = 0
            var yw = 0
            var stackPointer = 0
            var stackStart: Int
            var stackIn: IntArray
            var sp: Int
            var rbs: Int
            for (y in 0 until h) {
                bInSum = 0
                gInSum = bInSum
                rInSum = gInSum
                bSum = rInSum
                gSum = bSum
                rSum = gSum
                bOutSum = rSum
                gOutSum = bOutSum
                rOutSum = gOutSum
                // Edge pixels are repeated: positions left of 0 read pixel 0, and those past wm
                // read pixel wm. The out sums collect the centre and the left half, and the in
                // sums collect the right half.
                for (i in -radius..radius) {
                    val p =
                        pix[yi + min(wm, max(i, 0))]
                    val sir = rStack[i + radius]
                    sir[0] = p and 0xff0000 shr 16
                    sir[1] = p and 0x00ff00 shr 8
                    sir[2] = p and 0x0000ff
                    rbs = div - abs(i)
                    rSum += sir[0] * rbs
                    gSum += sir[1] * rbs
                    bSum += sir[2] * rbs
                    if (i > 0) {
                        rInSum += sir[0]
                        gInSum += sir[1]
                        bInSum += sir[2]
                    } else {
                        rOutSum += sir[0]
                        gOutSum += sir[1]
                        bOutSum += sir[2]
                    }
                }

                stackPointer = radius
                for (x in 0 until w) {
                    // Each step emits the current average and subtracts outSum to drop the left
                    // half's weight. It then overwrites the oldest slot with the pixel radius+1 to
                    // the right and adds the right half. Finally it moves the new centre from the
                    // in sums to the out sums.
                    array[yi] = dv[rSum]
                    arrayG[yi] = dv[gSum]
                    arrayB[yi] = dv[bSum]
                    rSum -= rOutSum
                    gSum -= gOutSum
                    bSum -= bOutSum
                    stackStart = stackPointer - radius + divRadius
                    sp = stackStart % divRadius
                    stackIn = rStack[sp % divRadius]
                    rOutSum -= stackIn[0]
                    gOutSum -= stackIn[1]
                    bOutSum -= stackIn[2]
                    if (y == 0) {
                        // vMin depends only on x, so it is filled on the first row and reused for
                        // every row. With radius 2 and w 5, it is 3,4,4,4,4.
                        vMin[x] = min(x + radius + 1, wm)
                    }
                    currentPixel = pix[yw + vMin[x]]
                    stackIn[0] = currentPixel and 0xff0000 shr 16
                    stackIn[1] = currentPixel and 0x00ff00 shr 8
                    stackIn[2] = currentPixel and 0x0000ff
                    rInSum += stackIn[0]
                    gInSum += stackIn[1]
                    bInSum += stackIn[2]
                    rSum += rInSum
                    gSum += gInSum
                    bSum += bInSum
                    stackPointer = (stackPointer + 1) % divRadius
                    stackIn = rStack[stackPointer % divRadius]
                    rOutSum += stackIn[0]
                    gOutSum += stackIn[1]
                    bOutSum += stackIn[2]
                    rInSum -= stackIn[0]
                    gInSum -= stackIn[1]
                    bInSum -= stackIn[2]
                    yi++
                }
                yw += w
            }
        }
        var yi: Int
        var y: Int
        var yp: Int
        var rbs: Int
        var stackPointer: Int
        var stackStart: Int
        var sp: Int
        var currentPixel: Int
        var x = 0
        while (x < w) {
            bInSum = 0
            gInSum = bInSum
            rInSum = gInSum
            bSum = rInSum
            gSum = bSum
            rSum = gSum
            bOutSum = rSum
            gOutSum = bOutSum
            rOutSum = gOutSum
            // yp starts radius rows above the top, and max(0, yp) clamps those rows to row 0.
            yp = -radius * w
            for (i in -radius..radius) {
                yi = max(0, yp) + x
                val sir = rStack[i + radius]
                sir[0] = array[yi]
                sir[1] = arrayG[yi]
                sir[2] = arrayB[yi]
                rbs = div - abs(i)
                rSum += array[yi] * rbs
                gSum += arrayG[yi] * rbs
                bSum += arrayB[yi] * rbs
                if (i > 0) {
                    rInSum += sir[0]
                    gInSum += sir[1]
                    bInSum += sir[2]
                } else {
                    rOutSum += sir[0]
                    gOutSum += sir[1]
                    bOutSum += sir[2]
                }
                // yp stops advancing once i reaches hm. On images shorter than the window, the
                // remaining samples repeat the last row reached.
                if (i < hm) {
                    yp += w
                }
            }
            yi = x
            stackPointer = radius
            y = 0
            while (y < h) {
                pix[yi] =
                    -0x1000000 and pix[yi] or (dv[rSum] shl 16) or (dv[gSum] shl 8) or dv[bSum]
                rSum -= rOutSum
                gSum -= gOutSum
                bSum -= bOutSum
                stackStart = stackPointer - radius + divRadius
                sp = stackStart % divRadius
                val stackIn = rStack[sp]
                rOutSum -= stackIn[0]
                gOutSum -= stackIn[1]
                bOutSum -= stackIn[2]
                if (x == 0) {
                    // Stored as row offsets (row*w), so the column x is simply added. div is
                    // radius+1, and min with hm clamps at the bottom edge.
                    vMin[y] = min(y + div, hm) * w
                }
                currentPixel = x + vMin[y]
                stackIn[0] = array[currentPixel]
                stackIn[1] = arrayG[currentPixel]
                stackIn[2] = arrayB[currentPixel]
                rInSum += stackIn[0]
                gInSum += stackIn[1]
                bInSum += stackIn[2]
                rSum += rInSum
                gSum += gInSum
                bSum += bInSum
                stackPointer = (stackPointer + 1) % divRadius
                val stackOut = rStack[stackPointer]
                rOutSum += stackOut[0]
                gOutSum += stackOut[1]
                bOutSum += stackOut[2]
                rInSum -= stackOut[0]
                gInSum -= stackOut[1]
                bInSum -= stackOut[2]
                yi += w
                y++
            }
            x++
        }
        bitmapWithReusing.setPixels(pix, 0, w, 0, 0, w, h)
        // createScaledBitmap can return the source itself, so only a separate scaled object is
        // recycled and the caller's bitmap stays usable.
        if (bitmap !== sentBitmap) bitmap.recycle()
        bitmapWithReusing
    }
}
