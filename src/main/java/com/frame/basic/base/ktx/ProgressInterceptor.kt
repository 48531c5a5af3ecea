/*
 * Replaces each response body with a ProgressResponseBody keyed by the request URL, so a
 * registered download task can receive the stream.
 */
package com.frame.basic.base.ktx

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 文件下载使用
 */
class ProgressInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        return response.newBuilder()
            .body(ProgressResponseBody(chain.request().url.toUrl().toString(), response.body!!))
            .build()
    }
}
