/*
 * Converts an Image whose first plane holds 4-byte pixels laid out at screen size into a
 * screen-sized ARGB_8888 Bitmap. imageToBitmapAsync runs the same conversion on the Default
 * dispatcher. imageToBitmap works on the calling thread and returns null when the buffer is empty
 * or any step throws.
 */
package com.zendelia.miraclekeyboard.floatwindow

import android.graphics.Bitmap
import android.media.Image
import androidx.annotation.WorkerThread
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ScreenUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.nio.Buffer

object ImageBitmapConverter {

    suspend fun imageToBitmapAsync(image: Image): Bitmap? = withContext(Dispatchers.Default) {
        imageToBitmap(image)
    }

    @WorkerThread
    fun imageToBitmap(image: Image): Bitmap? {
        try {
            val planes: Array<Image.Plane> = image.planes
            val buffer: Buffer = planes[0].buffer
            val pixelStride: Int = planes[0].pixelStride
            val rowStride: Int = planes[0].rowStride
            val screenWidth = ScreenUtils.getScreenWidth()
            val screenHeight = ScreenUtils.getScreenHeight()
            // Rows may be padded, so the bitmap is made as wide as a full row and clipped to the screen afterwards.
            val rowPadding = rowStride - pixelStride * screenWidth
            // Example: screenWidth 1080, pixelStride 4 and rowStride 4352 give rowPadding 32, so
            // the bitmap is 1088 pixels wide and each buffer row fills exactly one bitmap row.
            val bitmap: Bitmap = Bitmap.createBitmap(
                screenWidth + rowPadding / pixelStride,
                screenHeight, Bitmap.Config.ARGB_8888
            )
            // An empty buffer skips the copy and falls through to the null return.
            if (buffer.remaining() > 0) {
                bitmap.copyPixelsFromBuffer(buffer)
                // The final true lets clip recycle the padded bitmap once the screen-sized copy is
                // made.
                return ImageUtils.clip(
                    bitmap, 0, 0,
                    screenWidth, screenHeight, true
                )
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        return null
    }
}
