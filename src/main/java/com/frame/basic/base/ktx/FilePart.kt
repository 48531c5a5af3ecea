/*
 * Bundles a file, a form field name and an optional upload progress callback; toPart turns them
 * into a multipart form-data part whose body reports bytes written through ProgressRequestBody.
 */
package com.frame.basic.base.ktx

import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * 上传文件的包装类，可转换为带进度回调的 MultipartBody.Part
 */
class FilePart(
    val file: File, val partName: String = "",
    val progressCallback: ((bytesWritten: Long, contentLength: Long) -> Unit)? = null
) {
    fun toPart(): MultipartBody.Part {
        val body = ProgressRequestBody(
            file.asRequestBody("multipart/form-data".toMediaType()),
            progressCallback
        )
        // The part's filename is always the file's own name, while partName defaults to an empty
        // string.
        return MultipartBody.Part.createFormData(partName, file.name, body)
    }
}
