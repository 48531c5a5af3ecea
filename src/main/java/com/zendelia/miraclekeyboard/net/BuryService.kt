/*
 * Sends page and button analytics as GET query strings. Both carry a no_encrypt header and return
 * no body, so only a failed call is visible to the caller.
 */
package com.zendelia.miraclekeyboard.net

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.QueryMap

interface BuryService {

    /**
     * 页面埋点
     */
    @Headers("no_encrypt: true")
    @GET("bury/count/countPage")
    suspend fun pageBury(@QueryMap value: Map<String, @JvmSuppressWildcards Any?>)

    /**
     * 按钮埋点
     */
    @Headers("no_encrypt: true")
    @GET("bury/count/countButton")
    suspend fun buttonBury(@QueryMap value: Map<String, @JvmSuppressWildcards Any?>)
}
