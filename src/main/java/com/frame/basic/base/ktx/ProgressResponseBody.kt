/*
 * A response body wrapper that, whenever source() is called, looks up a DownloadTask2 by URL and
 * writes the whole stream to that task's file before returning the source.
 */
package com.frame.basic.base.ktx

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource

/**
 * 下载数据流处理
 */
class ProgressResponseBody constructor(
    val url: String,
    val responseBody: ResponseBody
) : ResponseBody() {

    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun source(): BufferedSource {
        // When no task is registered for this URL, nothing is written and the body passes through
        // unchanged.
        val key: DownloadTask2? = DownloadTask2.getTaskMap()[url]
        key?.let {
            //将InputStream写入指定的文件
            writeStream(
                responseBody.byteStream(),
                responseBody.contentLength(),
                key
            )
        }
        return responseBody.source()
    }
}
