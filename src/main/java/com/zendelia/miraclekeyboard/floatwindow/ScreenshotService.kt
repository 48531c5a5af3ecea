/*
 * Turns a screen-capture grant into one saved screenshot and an opened chat page. onStartCommand
 * goes foreground, hides the ball and builds the projection from the intent. capture then mirrors
 * the screen into an ImageReader through a virtual display and waits for the first frame, which is
 * converted, saved by handOn and followed by finish. The projection, display and reader are kept
 * in fields so that onDestroy, reached through stopSelf, can release them, and the coroutine scope
 * is cancelled there too.
 */
package com.zendelia.miraclekeyboard.floatwindow

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.IBinder
import com.zendelia.funlife.qjjp.R
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import tab.TabType
import com.zendelia.miraclekeyboard.ui.activity.MainActivity
import config.AiPageConfig
import config.AppConfigStore
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream

/**
 * Foreground service started by CaptureScreenActivity / CaptureScreenTransActivity with the
 * screen-capture grant (the projection result extras plus "resultCode"). It takes one frame,
 * turns it into a bitmap with ImageBitmapConverter, stores it as the temporary screenshot the AI
 * chat page picks up, opens that page and stops.
 */
class ScreenshotService : Service() {

    /**
     * Main-thread scope; once onDestroy cancels it, a conversion still running never reaches
     * handOn.
     */
    private val scope = MainScope()
    private var projection: MediaProjection? = null
    private var display: VirtualDisplay? = null
    private var reader: ImageReader? = null

    /**
     * Started only, never bound: returning null refuses any bind.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Going foreground comes first, because from Android 10 on a media projection can only be
        // obtained while a foreground service of the projection type is running.
        startForeground()
        // The capture screens cleared floatBallVisible: hide the ball so it stays out of the shot.
        FloatWindowManager.getInstance().controller.refresh()
        // A missing intent or extra counts as RESULT_CANCELED, for which getMediaProjection
        // returns null.
        val resultCode = intent?.getIntExtra("resultCode", Activity.RESULT_CANCELED) ?: Activity.RESULT_CANCELED
        val manager = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        // The start intent itself carries the capture result extras, so it is passed as the result
        // data.
        val mediaProjection = intent?.let { manager.getMediaProjection(resultCode, it) }
        if (mediaProjection == null) {
            finish()
            // Not sticky: the system does not restart the service later with a null intent and no
            // grant to build a projection from.
            return START_NOT_STICKY
        }
        projection = mediaProjection
        capture(mediaProjection)
        return START_NOT_STICKY
    }

    private fun startForeground() {
        val channelId = "screenshot"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                NotificationChannel(channelId, "截屏", NotificationManager.IMPORTANCE_LOW)
            )
        }
        val notification = Notification.Builder(this).apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) setChannelId(channelId)
        }.setSmallIcon(R.mipmap.ic_launcher).setContentTitle("正在截屏").build()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android 10 and later the media projection type must be given here for capture to
            // be allowed; 1 is the notification id.
            startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
        } else {
            startForeground(1, notification)
        }
    }

    private fun capture(mediaProjection: MediaProjection) {
        val width = ScreenUtils.getScreenWidth()
        val height = ScreenUtils.getScreenHeight()
        // Sized to the screen in pixels so one frame holds the whole display; room for 2 images
        // lets acquireLatestImage skip an older frame.
        val imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2)
        reader = imageReader
        // From API 34 a callback must be registered before createVirtualDisplay or that call
        // throws; an empty one is enough.
        if (Build.VERSION.SDK_INT >= 34) {
            mediaProjection.registerCallback(object : MediaProjection.Callback() {}, null)
        }
        display = mediaProjection.createVirtualDisplay(
            "screenshot", width, height, ScreenUtils.getScreenDensityDpi(),
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.surface, null, null
        )
        // With a null handler the listener runs on the looper of the thread that set it, here the
        // main one.
        imageReader.setOnImageAvailableListener({ r ->
            val image = r.acquireLatestImage() ?: return@setOnImageAvailableListener
            // Unhooked after the first frame, so later frames start no second conversion and no
            // second chat page.
            r.setOnImageAvailableListener(null, null)
            scope.launch {
                val bitmap = ImageBitmapConverter.imageToBitmapAsync(image)
                // Closed once the conversion has returned; a null bitmap skips handOn, but the
                // service still finishes.
                image.close()
                bitmap?.let { handOn(it) }
                finish()
            }
        }, null)
    }

    /** Saves the capture and opens the AI chat page, which uploads the temporary screenshot. */
    private fun handOn(bitmap: Bitmap) {
        // A timestamped name in the cache directory keeps one capture from overwriting another.
        val file = File(cacheDir, "screenshot_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        AiPageConfig.setTempScreenshot(file)
        ActivityUtils.startActivity(bundleOf("tabCode" to TabType.AI_CHAT.code), MainActivity::class.java)
    }

    /**
     * Runs after both a failed grant and a finished capture, so the ball comes back either way;
     * stopSelf leads to onDestroy, which frees the capture objects.
     */
    private fun finish() {
        AppConfigStore.setFloatBallVisible(true)
        FloatWindowManager.getInstance().controller.refresh()
        stopForeground(true)
        stopSelf()
    }

    override fun onDestroy() {
        // The display is released before the reader is closed, so it stops feeding that surface
        // first; fields that are still null because capture never began are skipped.
        display?.release()
        reader?.close()
        projection?.stop()
        scope.cancel()
        super.onDestroy()
    }
}
