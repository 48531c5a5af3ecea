/*
 * Starts image, video and file picks from a fragment or activity, and turns the picked items into
 * file paths or a URI. Gallery picks go through `ApplyPermissionDialog` and then open
 * PictureSelector with `CoilImageLoader`, a sandbox directory and a Luban compression engine,
 * returning under `IMAGE_REQUEST_CODE`. File picks launch the system `ACTION_GET_CONTENT` chooser
 * under `FILE_REQUEST_CODE`. The caller must pass the request code and data it receives in
 * `onActivityResult` to `handleSelectionResult`, which routes them to the matching callback.
 */
package com.frame.basic.base.imageloader

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.Utils
import com.hjq.toast.Toaster
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

/**
 * 多媒体选择帮助类
 */
object MediaPickerHelper {

    const val IMAGE_REQUEST_CODE = 1000
    const val FILE_REQUEST_CODE = 1001

    /**
     * 选择文件类型
     */
    fun pickFileByType(
        fragment: Fragment,
        acceptTypes: Array<String>,
        imageCount: Int = 1,
        failed: () -> Unit = {},
    ) {
        if (acceptTypes.any { it.contains("image") }) {
            pickImagesWithPermission(fragment, imageCount, failed)
        } else {
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "*/*"
                addCategory(Intent.CATEGORY_OPENABLE)
            }
            // The chosen URI comes back in the fragment's `onActivityResult` under
            // `FILE_REQUEST_CODE`.
            fragment.startActivityForResult(intent, FILE_REQUEST_CODE)
        }
    }

    /**
     * 选择图片
     */
    fun pickImagesWithPermission(
        fragment: Fragment,
        imageCount: Int = 1,
        failed: () -> Unit = {},
    ) {
        // `failed` runs on both denial and cancel; the gallery opens only after the grant.
        ApplyPermissionDialog.showInFragment(fragment, onDenied = {
            failed()
        }, onGranted = {
            val selector: PictureSelector = PictureSelector.create(fragment)
            openGallery(selector, imageCount)
        }, onCancel = {
            failed()
        })
    }

    /**
     * 选择图片或视频, activity 版本
     */
    fun pickImagesFromActivity(
        activity: FragmentActivity,
        imageCount: Int = 1,
        needVideo: Boolean = false,
        failed: () -> Unit = {},
    ) {
        ApplyPermissionDialog.showInActivity(activity, onDenied = {
            failed()
        }, onGranted = {
            val selector = PictureSelector.create(activity)
            openGallery(selector, imageCount, needVideo)
        }, onCancel = {
            failed()
        })
    }

    /**
     * Creates a `Sandbox` folder under the app's external files directory if it is missing. It
     * returns the path with a trailing separator, and the same path serves as both the camera
     * output and the query directory.
     */
    fun getSandboxDir(): String {
        val externalFilesDir = Utils.getApp().getExternalFilesDir("")
        val customFile = File(externalFilesDir?.absolutePath, "Sandbox")
        if (!customFile.exists()) {
            customFile.mkdirs()
        }
        return customFile.absolutePath + File.separator
    }

    private fun openGallery(
        selector: PictureSelector,
        imageCount: Int,
        needVideo: Boolean = false,
    ) {
        // `needVideo` widens the selection from images only to all media. The camera entry is
        // hidden, and at most `imageCount` items can be picked.
        selector.openGallery(
            if (needVideo) SelectMimeType.ofAll() else SelectMimeType.ofImage()
        )
            .setImageEngine(CoilImageLoader.getInstance())
            .setOutputCameraDir(getSandboxDir())
            .setQuerySandboxDir(getSandboxDir())
            .setMaxSelectNum(imageCount)
            .isDisplayCamera(false)
            .setCompressEngine(object : CompressFileEngine {

                // Each `openGallery` call creates a new engine object, so this timestamp only
                // spans triggers within one gallery session. Because it starts at 0, the first
                // trigger always compresses.
                private var lastCompressTime = 0L

                override fun onStartCompress(
                    context: Context?,
                    source: ArrayList<Uri?>?,
                    call: OnKeyValueResultCallbackListener?
                ) {
                    // 防止重复触发压缩
                    val now = System.currentTimeMillis()
                    // A second trigger within 5 seconds, e.g. at 3000 ms, is not compressed: each
                    // source is reported with a null path, so the originals are used; the timestamp
                    // is updated only after compression starts.
                    if (now - lastCompressTime <= 5000) { // 5秒内重复触发不压缩
                        source?.forEach { call?.onCallback(it.toString(), null) }
                        return
                    }
                    compressFiles(context, source, call)
                    lastCompressTime = now
                }
            })
            .forResult(IMAGE_REQUEST_CODE)
    }


    /**
     * Luban reports every source under its key. On success the selector gets the absolute path of
     * the compressed file; on error it gets null for that key.
     */
    private fun compressFiles(
        context: Context?,
        source: ArrayList<Uri?>?,
        call: OnKeyValueResultCallbackListener?,
    ) {
        Luban.with(context)
            .load(source)
            .setCompressListener(object : OnNewCompressListener {
                override fun onStart() {

                }

                override fun onSuccess(key: String?, compressFile: File?) {
                    call?.onCallback(key, compressFile?.absolutePath)
                }

                override fun onError(key: String?, throwable: Throwable?) {
                    call?.onCallback(key, null)
                }
            })
            .launch()
    }


    /**
     * 处理选完图片或文件之后的结果, 只回调结果
     * @param   requestCode 请求码
     * @param   data 回调数据
     * @param   imageResult  图片回调
     * @param   fileResult 文件回调
     * */
    fun handleSelectionResult(
        requestCode: Int,
        data: Intent?,
        imageResult: (List<String>) -> Unit,
        fileResult: (Uri?) -> Unit,
    ) {
        // Request codes other than these two are ignored, and no callback runs.
        when (requestCode) {
            IMAGE_REQUEST_CODE -> {
                val pathList = ArrayList<String>()
                val resultList = PictureSelector.obtainSelectorList(data)
                // An empty or missing selection still calls `imageResult`, with an empty list.
                if (resultList.isEmpty()) {
                    imageResult(pathList)
                    return
                }

                for (media in resultList) {
                    // The compressed copy is preferred when the selector marked the item as
                    // compressed; otherwise its original path is used.
                    var path: String? = if (media.isCompressed) {
                        media.compressPath
                    } else {
                        media.path
                    }

                    try {
                        // A `content:` URI is converted to a real file path. If the conversion
                        // throws, the stack trace is printed and the `content:` string is kept.
                        if (path!!.startsWith("content:")) {
                            // content 类型的 Uri 转为文件路径
                            path = UriUtils.uri2File(Uri.parse(path)).path
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    pathList.add(path!!)
                }

                imageResult(pathList)
            }

            FILE_REQUEST_CODE -> {
                LogUtils.e("选择文件的地址-------->" + data?.data.toString())

                // `fileResult` receives null when `data` is null.
                fileResult(data?.data)
            }
        }
    }

    fun pickFileWithPermission(fragment: Fragment, failed: () -> Unit) {

        val context = fragment.context ?: return

        // If `READ_MEDIA_IMAGES` is already granted, the chooser opens at once. Otherwise
        // `READ_EXTERNAL_STORAGE` is requested first.
        if (XXPermissions.isGranted(context, Permission.READ_MEDIA_IMAGES)) {
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "*/*"
                addCategory(Intent.CATEGORY_OPENABLE)
            }
            fragment.startActivityForResult(intent, FILE_REQUEST_CODE)
        } else {
            XXPermissions.with(fragment).permission(Permission.READ_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(
                        permissions: MutableList<String>,
                        allGranted: Boolean
                    ) {
                        // On a partial grant the method returns without opening the chooser and
                        // without calling `failed`.
                        if (!allGranted) {
                            return
                        }
                        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                            type = "*/*"
                            addCategory(Intent.CATEGORY_OPENABLE)
                        }
                        fragment.startActivityForResult(intent, FILE_REQUEST_CODE)
                    }

                    // On denial the user sees a toast pointing to settings, and then `failed`
                    // runs.
                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        Toaster.show("权限拒绝，请前往设置允许访问文件")
                        failed()
                    }
                })
        }
    }

    /**
     * Each path is wrapped in a `LocalMedia` that has only its path set. `position` indexes into
     * `imageList` and picks the image the preview opens on.
     */
    fun openPreview2(activity: Activity, position: Int, imageList: List<String>) {
        val mediaList = ArrayList<LocalMedia>()
        imageList.forEach {
            mediaList.add(LocalMedia().apply {
                path = it
            })
        }
        PictureSelector.create(activity)
            .openPreview()
            .setImageEngine(CoilImageLoader.getInstance())
            .startActivityPreview(position, false, mediaList)
    }

}
