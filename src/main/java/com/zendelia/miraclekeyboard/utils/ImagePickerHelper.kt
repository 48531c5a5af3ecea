package com.zendelia.miraclekeyboard.utils

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.zendelia.miraclekeyboard.ui.dialog.ChooseImageDialog
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import toast.ToastUtils

object ImagePickerHelper {

    /**
     * Checks if storage permission is granted.
     * Uses READ_MEDIA_IMAGES above Android 10 (API 29), and MANAGE_EXTERNAL_STORAGE otherwise.
     */
    fun isStoragePermissionGranted(): Boolean {
        // Above Q means API 30 and up; API 29 itself falls into the MANAGE_EXTERNAL_STORAGE
        // branch.
        val permission = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.MANAGE_EXTERNAL_STORAGE
        }
        return XXPermissions.isGranted(Utils.getApp(), permission)
    }

    /**
     * Compresses an image file into the external cache directory.
     * Falls back to the original file when compression fails.
     * @param context The application or activity context.
     * @param file The image file to compress.
     * @param result The callback to receive the compressed file.
     */
    fun compressImage(context: Context, file: File?, result: (File) -> Unit) {
        // Without permission or with a null file, result is never invoked, so callers waiting on
        // it get no callback.
        if (isStoragePermissionGranted() && file != null) {
            try {
                Luban.with(context)
                    .load(file)
                    .setTargetDir(context.externalCacheDir?.path)
                    .setCompressListener(
                        object : OnNewCompressListener {
                            // A null compressed file falls back to the original, so result always
                            // gets a non-null file.
                            override fun onSuccess(s: String?, compressedFile: File?) {
                                LogUtils.e("压缩后地址------->" + compressedFile?.absolutePath)
                                result.invoke(compressedFile ?: file)
                            }

                            // A compression failure still delivers the original file instead of
                            // dropping the request.
                            override fun onError(s: String?, throwable: Throwable?) {
                                throwable?.printStackTrace()
                                LogUtils.e("压缩失败")
                                result.invoke(file)
                            }

                            override fun onStart() {
                            }

                        }
                    )
                    .launch()
            } catch (e: Throwable) {
                // An exception thrown while building or starting compression only shows a toast;
                // result is not invoked.
                e.printStackTrace()
                ToastUtils.show("图片压缩异常")
            }
        } else {
            ToastUtils.show("相册权限未开启，请点击下方按钮手动上传")
        }
    }

    /**
     * Loads the images stored on the device.
     * @param fragment The fragment to use for the query.
     * @param result The callback to receive the list of [LocalMedia].
     */
    fun pickImages(fragment: Fragment, result: (List<LocalMedia>) -> Unit) {
        // This queries existing media without opening a picker UI; the whole list is handed over.
        PictureSelector.create(fragment)
            .dataSource(SelectMimeType.ofImage())
            .obtainMediaData { medias ->
                deliverMediaList(result, medias)
            }
    }

    /**
     * Helper to pass media list to callback.
     */
    private fun deliverMediaList(result: (List<LocalMedia>) -> Unit, medias: MutableList<LocalMedia>) {
        result.invoke(medias)
    }

    /**
     * Checks for storage permission. If not granted, requests it.
     * @param fragment The fragment to bind the permission request to.
     * @param result The callback indicating whether permission was granted.
     */
    fun checkStoragePermission(fragment: Fragment, result: (Boolean) -> Unit) {
        // This must match the choice in isStoragePermissionGranted, or the check and the request
        // would disagree.
        val permission = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.MANAGE_EXTERNAL_STORAGE
        }
        // A fragment with no context is skipped silently and result is never invoked.
        fragment.context?.let { ctx ->
            if (XXPermissions.isGranted(ctx, permission)) {
                result.invoke(true)
            } else {
                XXPermissions.with(fragment).permission(permission).apply {
                    // The interceptor shows the explanation tip while the system prompt is up and
                    // the settings dialog after a permanent denial.
                    interceptor(PermissionRequestInterceptor())
                }.request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            // A partial grant invokes nothing, so the caller sees neither true nor
                            // false.
                            if (allGranted) result.invoke(true)
                        }

                        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                             result.invoke(false)
                        }
                    })
            }
        }
    }

    /**
     * Shows the dialog to choose an image once storage permission is granted.
     * @param from Source identifier.
     */
    fun showChooseImageDialog(
        fragment: Fragment,
        from: Int,
        select: (String) -> Unit,
        pay: () -> Unit,
        close: () -> Unit
    ) {
        // A denial simply does not show the dialog; no callback fires.
        checkStoragePermission(fragment) {
            if (it) {
                ChooseImageDialog.show(
                    fragment.childFragmentManager,
                    select, pay, close,
                    from
                )
            }
        }
    }
}
