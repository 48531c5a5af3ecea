/*
 * Attaches the stored user token to each request and scans each response body for a JSON code of
 * 401, posting a token_expire event when it is found.
 */
package com.zendelia.miraclekeyboard.http

import com.frame.basic.base.ktx.isNonEmptyValue
import com.frame.basic.base.utils.SpUtils
import com.google.gson.JsonParser
import com.zendelia.miraclekeyboard.utils.postEvent
import okhttp3.Interceptor
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.Response

class TokenInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // If no token is stored, the header is still sent with an empty value.
        val request = builder.addHeader("token", SpUtils.getString("token_user", "").orEmpty()).build()
        val response = chain.proceed(request)
        val mediaType = response.body?.contentType()
        // string() consumes the body, so the response is rebuilt below from the same text and
        // media type; a null body becomes an empty one.
        val responseBody = response.body?.string()
        checkTokenExpired(responseBody)
        return response.newBuilder().body((responseBody ?: "").toResponseBody(mediaType)).build()
    }

    private fun checkTokenExpired(responseBody: String?) {
        try {
            if (isNonEmptyValue(responseBody)) {
                val json = JsonParser.parseString(responseBody).asJsonObject
                // This checks the body's code field, not the HTTP status; a body that is not an
                // object, or a code that is not numeric, throws and is only printed.
                if (json.get("code")?.asInt ==401 ){
                    postEvent("token_expire", "")
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


}
