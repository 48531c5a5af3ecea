// Stands in for enqueue3 of okdownload's ktx (com.liulishuo.okdownload.kotlin): the served ktx 1.0.7
// carries Kotlin 1.1 metadata, which this Kotlin compiler no longer reads, so its extension functions
// can't be called from Kotlin. The same call shape (the parameters the app passes) over okdownload's
// own DownloadListener3.
@file:JvmName("DownloadTaskEnqueue3")

package com.liulishuo.okdownload.kotlin

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener3

fun DownloadTask.enqueue3(
    onStarted: ((task: DownloadTask) -> Unit)? = null,
    onProgress: ((task: DownloadTask, currentOffset: Long, totalLength: Long) -> Unit)? = null,
    onCompleted: ((task: DownloadTask) -> Unit)? = null,
    onError: ((task: DownloadTask, e: Exception) -> Unit)? = null,
) = enqueue(object : DownloadListener3() {
    override fun started(task: DownloadTask) {
        onStarted?.invoke(task)
    }

    override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {}

    override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
        onProgress?.invoke(task, currentOffset, totalLength)
    }

    override fun completed(task: DownloadTask) {
        onCompleted?.invoke(task)
    }

    override fun canceled(task: DownloadTask) {}

    override fun error(task: DownloadTask, e: Exception) {
        onError?.invoke(task, e)
    }

    override fun warn(task: DownloadTask) {}

    override fun retry(task: DownloadTask, cause: ResumeFailedCause) {}
})
