/*
 * Holds a shared, mutable interceptor list: headers, then encryption, then token.
 */
package com.zendelia.miraclekeyboard.http

import okhttp3.Interceptor

/**
 * 拦截器的提供者
 */
object HttpInterceptorProvider {

    var interceptors: MutableList<Interceptor> = mutableListOf(
        HeaderProvider(), EncryptionInterceptor(),  TokenInterceptor()
    )
}
