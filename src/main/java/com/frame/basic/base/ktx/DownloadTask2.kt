/*
 * Keeps a shared map of download tasks keyed by normalized URL. Each task adds itself to the map
 * when it is built. It leaves the map when it completes, fails or is cancelled. Cancelling sets
 * the task's flag, removes it from the map and cancels its coroutine scope.
 */
package com.frame.basic.base.ktx

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

import okhttp3.HttpUrl.Companion.toHttpUrl

//保存任务地址
abstract class DownloadTask2(val context: CoroutineScope, val url: String, val directory: File) {

    /**
     * This is set before the init block runs, which matters because registration keys the map by
     * it. toHttpUrl throws on a malformed url, so such a task is never constructed.
     */
    private var normalizedUrl: String = url.toHttpUrl().toUrl().toString()

    init {
        TaskRegistry.addTask(this)
    }

    fun getFile(): File {
        return File(directory, url.transformBaseName)
    }

    fun getFormattedSize(): String {
        return RangeHeaderUtils.rangeHeader(if (getFile().exists()) getFile().length() else 0)
    }

    private var cancelled = false

    abstract fun onProgress(url: String, progress: Long, total: Long)

    open fun onError(error: String) {
        // A subclass that overrides this must call super, or the task stays in the registry.
        TaskRegistry.removeTask(this)
    }

    open fun onComplete(url: String, file: File) {
        // A subclass that overrides this must call super, or the task stays in the registry.
        TaskRegistry.removeTask(this)
    }

    companion object TaskRegistry {
        // Thread-safe Lazy Singleton
        private val tasks: Lazy<HashMap<String, DownloadTask2>> = lazy { HashMap() }

        fun getTaskMap(): HashMap<String, DownloadTask2> = tasks.value

        private fun addTask(task: DownloadTask2) {
            // A second task with the same normalized URL replaces the first one in the map.
            getTaskMap()[task.normalizedUrl] = task
        }

        private fun removeTask(task: DownloadTask2) {
            getTaskMap().remove(task.normalizedUrl)
        }

        fun cancelTask(task: DownloadTask2) {
            task.cancel()
        }

        fun cancelByUrl(url: String) {
            // The argument is normalized the same way as in the constructor, so different
            // spellings of one URL find the same task. An unknown URL does nothing.
            getTaskMap()[url.toHttpUrl().toUrl().toString()]?.cancel()
        }
    }

    fun cancel() {
        cancelled = true;
        TaskRegistry.removeTask(this)
        context.cancel()
    }

    fun isCancelled(): Boolean {
        return cancelled;
    }
}
