/*
 * Builds one shared, mutable interceptor list on first access, with entries added in a fixed
 * order: HeaderInterceptor, then EncryptInterceptor, then TokenInterceptor.
 */
package com.zendelia.miraclekeyboard.http

import com.frame.basic.base.BuildConfig
import okhttp3.Interceptor

object HttpOptions {
    var interceptors: MutableList<Interceptor>

    init {
        interceptors = mutableListOf()
        interceptors.add(HeaderInterceptor())
        interceptors.add(EncryptInterceptor())
        interceptors.add(TokenInterceptor())
        if (BuildConfig.DEBUG) {
        }
    }
}
