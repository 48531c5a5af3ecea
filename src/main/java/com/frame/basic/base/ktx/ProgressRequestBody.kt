package com.frame.basic.base.ktx

import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

/**
 * 带上传进度回调的 RequestBody，回调参数为已写入字节数和总大小
 */
class ProgressRequestBody(
    private val requestBody: RequestBody,
    private val progressCallback: ((bytesWritten: Long, contentLength: Long) -> Unit)? = null
) : RequestBody() {

    override fun contentLength(): Long {
        return requestBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return requestBody.contentType()
    }

    var bufferedSink: BufferedSink? = null

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        // 写入 Buffer 时不统计进度，其余情况每次封装传入的 sink
        if (sink is Buffer) {
            requestBody.writeTo(sink)
        } else {
            // Each call wraps the sink it is given, so a retried or redirected write goes to the
            // new sink and counts its bytes from zero.
            bufferedSink = wrapSink(sink).buffer()
            requestBody.writeTo(bufferedSink!!)
            bufferedSink!!.flush()
        }
    }

    fun wrapSink(sink: Sink): Sink = ProgressSink(sink)

    private inner class ProgressSink constructor(delegate: Sink) : ForwardingSink(delegate) {
        var contentLength = 0L
        var bytesWritten = 0L

        @Throws(IOException::class)
        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            // The length is looked up lazily once. An empty body, length 0, is looked up again on
            // every write.
            if (contentLength == 0L) {
                contentLength = contentLength()
            }
            // increment the total number of bytes written so far
            bytesWritten += byteCount

            progressCallback?.invoke(bytesWritten, contentLength)
        }
    }
}
