/*
 * Writes a download stream into the task's file, resuming after whatever bytes the file already
 * holds, and reports progress and completion back to the DownloadTask2. Writing stops early when
 * the task is cancelled or its coroutine context stops being active, and in that case onComplete
 * is not called.
 */
package com.frame.basic.base.ktx

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import kotlinx.coroutines.isActive

fun writeStream(
    inputStream: InputStream,
    contentLength: Long,
    writeProgress: DownloadTask2
) {
    val file: File = writeProgress.getFile()
    if (!file.exists()) {
        // mkdirs creates every missing parent directory before createNewFile runs.
        if (!file.parentFile.exists()) file.parentFile.mkdirs()
        try {
            file.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
            writeProgress.onError("createNewFile IOException")
        }
    }
    // Bytes already on disk become the resume offset; for a newly created file this is 0.
    val cacheLength = file.length()

    //如果获取资源大小为-1，说明已经下载完成
    if (contentLength == -1L) {
        writeProgress.onProgress(writeProgress.url, cacheLength, cacheLength)
        writeProgress.onComplete(writeProgress.url, file)
        return
    }
    val randomAccessFile = RandomAccessFile(file, "rw")
    //进行断点下载
    randomAccessFile.seek(cacheLength)
    var bytesWritten = cacheLength
    val buffer = ByteArray(1024 * 8)
    var length = -1
    // The loop stops at end of stream, on cancellation, or when the task's scope is no longer active.
    while (inputStream.read(buffer, 0, buffer.size).also { length = it } != -1
        &&
        !writeProgress.isCancelled()
        &&
        writeProgress.context.isActive
    ) {
        randomAccessFile.write(buffer, 0, length)
        bytesWritten += length.toLong()
        // The total treats contentLength as the bytes still to come, so 1000 cached plus 4000
        // remaining reports progress out of 5000; a contentLength that is not positive makes the
        // total equal bytesWritten.
        writeProgress.onProgress(writeProgress.url, bytesWritten,
            if (contentLength > 0) contentLength + cacheLength
            else bytesWritten
        )
    }
    //如果下载没有取消
    if (!writeProgress.isCancelled() && writeProgress.context.isActive) {
        // A final callback with equal written and total values marks the download as full before
        // onComplete is called.
        writeProgress.onProgress(writeProgress.url, bytesWritten, bytesWritten)
        writeProgress.onComplete(writeProgress.url, file)
    }
    randomAccessFile.close()
}
