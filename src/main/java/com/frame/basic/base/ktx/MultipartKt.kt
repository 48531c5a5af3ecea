/*
 * Turns files into OkHttp multipart form-data parts whose bodies report upload progress, built
 * either straight from a File or from a list of FilePart wrappers.
 */
package com.frame.basic.base.ktx

import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Keeps the list's order, one part per entry; an empty list yields an empty ArrayList.
 */
fun List<FilePart>.toParts(): ArrayList<MultipartBody.Part> {
    val list: ArrayList<MultipartBody.Part> = ArrayList()
    for (fileBean in this) {
        list.add(fileBean.file.createPart(fileBean.partName, fileBean.progressCallback))
    }
    return list
}

/**
 * 上传文件封装，带进度回调
 */
fun File.createPart(
    partName: String = "", progressCallback: ((bytesWritten: Long, contentLength: Long) -> Unit)? = null
): MultipartBody.Part{
    val body = ProgressRequestBody(
        asRequestBody("multipart/form-data".toMediaType()),
        progressCallback
    )
    // As in FilePart.toPart, the filename sent is the file's own name.
    return MultipartBody.Part.createFormData(partName, name, body)
}

fun File.createFilePart(
    partName: String = "",
    progressCallback: ((bytesWritten: Long, contentLength: Long) -> Unit)? = null
): FilePart =
    FilePart(this, partName, progressCallback)
