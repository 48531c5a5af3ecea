/*
 * Wraps the picture selector for choosing images. openImgSelector opens the gallery with the Coil
 * engine, an app-specific sandbox folder and a Luban-based compress engine, and starts it for
 * REQUEST_CODE_FROM_ALBUM. The host must pass the result to onActivityResult, which turns the
 * selected media into file paths for a callback. previewImage shows existing paths through the
 * same engine.
 */
package com.frame.basic.base.imageloader

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.Utils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

object UploadHelper {

    private const val REQUEST_CODE_FROM_ALBUM = 1000

    fun chooseImageFromAlbum(
        activity: FragmentActivity,
        imageCount: Int = 1,
        needVideo: Boolean = false,
        failed: () -> Unit = {}
    ) {
    }

    fun chooseImageFromAlbum(
        fragment: Fragment, imageCount: Int = 1, failed: () -> Unit = {}
    ) {
    }

    /**
     * Only REQUEST_CODE_FROM_ALBUM is handled, and action is never invoked for any other code.
     */
    fun onActivityResult(requestCode: Int, data: Intent?, action: (List<String>) -> Unit) {
        when (requestCode) {
            REQUEST_CODE_FROM_ALBUM -> {
                val imagePathList = mutableListOf<String>()
                val imageList = PictureSelector.obtainSelectorList(data)
                // An empty selection still calls action, with an empty list.
                if (imageList.isEmpty()) return action(imagePathList)
                imageList.forEach {
                    // The compressed file is preferred when the selector marked the item
                    // compressed; otherwise the original path is used.
                    var filePath = if (it.isCompressed) it.compressPath else it.path
                    try {
                        // Paths given as content URIs are resolved to a real file. If that throws,
                        // the content string is kept as it is, so the list can mix file paths and
                        // URIs.
                        if (filePath.startsWith("content:")) {
                            filePath = UriUtils.uri2File(Uri.parse(filePath)).path
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    imagePathList.add(filePath)
                }
                action(imagePathList)
            }
        }
    }

    fun previewImage(context: Activity, currPos: Int, imageList: List<String>) {
        // Each path becomes a LocalMedia carrying only its path, in the same order, so currPos
        // indexes into imageList.
        val imagesList: ArrayList<LocalMedia> = ArrayList<LocalMedia>().apply {
            imageList.forEach {
                val media = LocalMedia().apply {
                    path = it
                }
                add(media)
            }
        }
        PictureSelector.create(context).openPreview().setImageEngine(CoilEngine.createCoilEngine())
            .startActivityPreview(currPos, false, imagesList as ArrayList<LocalMedia>)
    }

    fun openImgSelector(selector: PictureSelector, imageCount: Int, needVideo: Boolean = false) {
        val selectorF = selector.openGallery(if (needVideo) SelectMimeType.ofAll() else SelectMimeType.ofImage())
            .setImageEngine(CoilEngine.createCoilEngine())
            .setOutputCameraDir(getSandboxCameraOutputPath())
            .setQuerySandboxDir(getSandboxCameraOutputPath())
            .setMaxSelectNum(imageCount)
            .setCompressEngine(object : CompressFileEngine {
                // Holds the time of the last compressed batch for this engine object. Since
                // openImgSelector builds a new engine on each call, the 5000 ms window starts
                // fresh with each opened gallery.
                private var callbackTime: Long = 0
                override fun onStartCompress(
                    context: Context,
                    source: java.util.ArrayList<Uri>,
                    call: OnKeyValueResultCallbackListener?
                ) {
                    val time = System.currentTimeMillis()
                    // Calls within 5000 ms of the last accepted call are not compressed; call reports
                    // a null path for each source so the originals are used. Example: calls at 0 ms and
                    // 3000 ms, only the first compresses; a call at 6000 ms runs again.
                    if (time - callbackTime > 5000) {
                        imgCompress(context, source, call)
                        // The time is stored only when compression actually starts, so skipped
                        // calls do not extend the window.
                        callbackTime = time
                    } else {
                        source.forEach { call?.onCallback(it.toString(), null) }
                    }
                }
            })
        selectorF.forResult(REQUEST_CODE_FROM_ALBUM)
    }

    /**
     * Creates the Sandbox folder under the app's external files directory if it is missing, and
     * returns it with a trailing separator. The same folder serves as camera output and as the
     * sandbox the gallery queries.
     */
    private fun getSandboxCameraOutputPath(): String {
        val externalFilesDir = Utils.getApp().getExternalFilesDir("")
        val customFile = File(externalFilesDir?.absolutePath, "Sandbox")
        if (!customFile.exists()) {
            customFile.mkdirs()
        }
        return customFile.absolutePath + File.separator
    }

    internal fun imgCompress(
        context: Context, source: java.util.ArrayList<Uri>, call: OnKeyValueResultCallbackListener?
    ) {
        // Luban compresses each source and reports back per file: the source key with the
        // compressed file's absolute path on success, or with null on error so that original is
        // used.
        Luban.with(context).load(source).setCompressListener(object : OnNewCompressListener {
            override fun onStart() {}

            override fun onSuccess(source: String?, compressFile: File?) {
                call?.onCallback(source, compressFile?.absolutePath)
            }

            override fun onError(source: String?, e: Throwable?) {
                call?.onCallback(source, null)
            }
        }).launch()
    }
}
