/*
 * Shows an app update prompt, downloads the APK into the app cache and then hands it to the
 * installer. initView fills in the text, decides whether closing is allowed and builds the single
 * DownloadTask. startDownload, bound to the action button, enqueues that task and swaps the button
 * for the progress group, swapping back on error. Completion and the close button both end in
 * onClose followed by dismiss.
 */
package com.zendelia.miraclekeyboard.ui.dialog

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.view.isVisible
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.frame.basic.base.ui.BaseDialog
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.kotlin.enqueue3
import com.zendelia.funlife.qjjp.databinding.MainDialogUpdateBinding
import com.zendelia.miraclekeyboard.bean.UpdateDataBean
import java.io.File

class UpdateDialog(
    val updateData: UpdateDataBean? = null,
    val onClose: () -> Unit = {}
) : BaseDialog<MainDialogUpdateBinding>() {
    private val logTag = "UpdateDialog"
    private var downloadTask: DownloadTask? = null
    private val apkPath = Utils.getApp().cacheDir.path + File.separator + "update.apk"

    override fun bindView(): MainDialogUpdateBinding {
        return MainDialogUpdateBinding.inflate(layoutInflater)
    }


    override fun initView() {
        super.initView()
        // Back presses and outside taps cannot close the dialog, so with the close icon hidden
        // this code dismisses it only after a finished download.
        isCancelable = false
        viewBinding.tvAction.setOnDebouncedClick {
            startDownload()
        }
        viewBinding.ivClose.setOnDebouncedClick {
            downloadTask?.cancel()
            onClose()
            dismiss()
        }
        // A missing updateData gives null, which is not 0, so the icon stays hidden.
        viewBinding.ivClose.isVisible = updateData?.setUpdate == 0
        viewBinding.tvVersion.text = "新版本升级V${updateData?.version}"
        viewBinding.tvContent.text = updateData?.description
        val linkUrl = updateData?.linkUrl ?: ""
        downloadTask = DownloadTask.Builder(linkUrl, File(apkPath))
            .setConnectionCount(1)
            .setMinIntervalMillisCallbackProcess(50)
            .build()
    }

    // Progress is scaled to a whole percent: 512 of 2048 bytes gives 25, shown as "25%" and
    // "25/100". OkDownload is asked to deliver progress callbacks at most every 50 ms.
    fun startDownload() {
        downloadTask?.enqueue3(
            onStarted = {
                viewBinding.tvAction.isVisible = false
                viewBinding.groupDownload.isVisible = true
            },
            onError = { task, e ->
                DownloadErrorLogger(task, e)
                viewBinding.groupDownload.isVisible = false
                viewBinding.tvAction.isVisible = true
            },
            onProgress = { _, currentOffset, totalLength ->
                val result = (currentOffset.toFloat() / totalLength) * 100
                val progress = result.toInt() //进度
                viewBinding.barProgress.setProgress(progress)
                viewBinding.tvProgress.text = "$progress%"
                viewBinding.tvFraction.text = "$progress/100"
            },
            onCompleted = {
                Log.e(logTag,"下载完成")
                Handler(Looper.getMainLooper()).postDelayed({
                    // Runs half a second after completion on the main looper, and the installer is
                    // launched before the dialog closes.
                    AppUtils.installApp(apkPath)
                    onClose()
                    dismiss()
                },500)
            }
        )
    }


    private object DownloadErrorLogger : (DownloadTask, Exception) -> Unit {
        override fun invoke(task: DownloadTask, e: Exception) {
            e.printStackTrace()
        }
    }
}
