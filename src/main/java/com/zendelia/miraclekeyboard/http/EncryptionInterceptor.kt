/*
 * Rewrites OkHttp requests aimed at ApiClient.baseUrl so that their parameters travel as a single
 * "data" value with a "sign" header. intercept passes requests that carry a non-empty no_encrypt
 * header through with only that header removed. Every other request goes to rewriteRequest, which
 * runs signQueryParams and then, for POST only, signJsonBody, both on the same Request.Builder.
 * Both steps read the original request rather than the builder, so the second step can overwrite
 * the body and sign set by the first.
 */
package com.zendelia.miraclekeyboard.http

import com.blankj.utilcode.util.LogUtils
import com.frame.basic.base.ktx.fromJsonType
import com.frame.basic.base.ktx.gson
import com.frame.basic.base.utils.YocHelper
import com.google.gson.reflect.TypeToken
import com.zendelia.miraclekeyboard.net.ApiClient
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import java.net.URLEncoder
import java.util.Locale

class EncryptionInterceptor : Interceptor {

    companion object {
        const val signId = "YOUR_SIGN_ID"
        const val encryptKey = "YOUR_ENCRYPT_KEY"
    }

    private val hashMapType = object : TypeToken<HashMap<String, Any>>() {}.type
    private val listType = object : TypeToken<List<Any>>() {}.type
    private val jsonMediaType = "application/json; charset=utf-8".toMediaType()
    private val formMediaType = "application/x-www-form-urlencoded".toMediaType()
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Requests marked with "no_encrypt" are sent as they are, only without the marker header
        if (!originalRequest
                .header("no_encrypt")
                .isNullOrEmpty()
        ) {
            val newReq = originalRequest.newBuilder().apply {
                removeHeader("no_encrypt")
            }.build()
            return chain.proceed(newReq)
        }
        // This path is also taken when no_encrypt is present but has an empty value.
        val signRequest = rewriteRequest(originalRequest)
        return chain.proceed(signRequest)
    }

    private fun rewriteRequest(original: Request): Request {
        val urlStr = original.url.toUrl().toExternalForm()
        // The full URL string is matched by prefix, so requests to other hosts keep their query,
        // body and headers and get no sign.
        if (!urlStr.startsWith(ApiClient.baseUrl)) {
            return original
        }
        val builder = original.newBuilder()
        signQueryParams(original, builder)
        if (original.method == "POST") {
            signJsonBody(original, builder)
        }
        return builder.build()
    }

    // Query parameters are collected into JSON, encrypted and sent as a single "data" parameter
    private fun signQueryParams(original: Request, builder: Request.Builder) {
        val url = original.url
        val stamp = url.queryParameter("stamp")
            ?: original.header("stamp")
            ?: System.currentTimeMillis().toString()

        val queryMap = mutableMapOf<String, Any?>()
        // JSON-looking values are nested as real JSON, e.g. ?id=5&tags=[1,2] gives
        // {"id":"5","tags":[1.0,2.0]}, because Gson reads untyped numbers as Double; a repeated
        // key keeps only its first value.
        val parseResult = runCatching {
            url.queryParameterNames.forEach { key ->
                val value = url.queryParameter(key)
                val parsedValue: Any? = when {
                    value?.startsWith("[") == true -> gson.fromJson<Any>(value, listType)
                    value?.startsWith("{") == true -> gson.fromJson<Any>(value, hashMapType)
                    else -> value
                }
                queryMap[key] = parsedValue
            }
        }
        // One malformed value resets every key to its raw string, so the map never mixes parsed
        // and fallback entries.
        if (parseResult.isFailure) {
            url.queryParameterNames.forEach { key ->
                queryMap[key] = url.queryParameter(key)
            }
        }

        // An empty query still yields "{}", which is processed and signed.
        val jsonStr = gson.toJson(queryMap)
        val encryptionKey1 = YocHelper.eg1(jsonStr, encryptKey)
        val encryptedBody = URLEncoder.encode(
            YocHelper.eg1(jsonStr, encryptKey),
            "utf-8"
        )

        AesCipher.escapeUnicode(jsonStr)


        // The sign is computed from the eg1 output, the stamp and signId, not from the raw JSON.
        val sign = YocHelper.sg1(
            encryptionKey1,
            stamp,
            signId
        )


        // addHeader appends this value; for POST, signJsonBody later uses header(), which replaces
        // it.
        builder.addHeader("sign", sign)
        val sb = StringBuilder().apply {
            append(url.scheme)
                .append("://")
                .append(url.host)
                .append(":" + url.port)
            url.pathSegments.forEach {
                append("/$it")
            }
            if (original.method == "GET") {
                append("?" + "data" + "=" + encryptedBody)
            }
        }
        builder.url(sb.toString())

        // An empty or text POST body is replaced by the encrypted query map, and signJsonBody may
        // replace it again afterwards; a multipart or binary body is kept.
        if (original.method == "POST" && isEncryptable(original.body?.contentType())) {
            builder.post(("data=" + encryptedBody).toRequestBody(formMediaType))
        }
    }

    /**
     * Only a non-blank, encryptable body that parses to a map is re-signed; every early return
     * leaves the result of signQueryParams in place. Here the eg1 output goes into the form body
     * without URL encoding, and the stamp is never taken from the query.
     */
    private fun signJsonBody(original: Request, builder: Request.Builder) {
        val stamp = original.header("stamp") ?: System.currentTimeMillis().toString()
        val bodyStr = readBodyText(original) ?: return
        if (bodyStr.isBlank()) {
            return
        }
        if (!isEncryptable(original.body?.contentType())) {
            return
        }
        val paramMap: Map<String, Any> = runCatching<Map<String, Any>?> {
            bodyStr.fromJsonType(object : TypeToken<Map<String, Any>>() {}.type)
        }.getOrNull() ?: return
        // The signed text is this re-serialized map, which can differ from the body as written.
        val requestParam = gson.toJson(paramMap)
        LogUtils.d("requestBody--->${AesCipher.escapeUnicode(requestParam)}")
        val encryptionKey1 = YocHelper.eg1(requestParam, encryptKey)
        val sign = YocHelper.sg1(
            encryptionKey1,
            stamp,
            signId
        )
        builder.header("sign", sign)
        builder.post(("data=" + encryptionKey1).toRequestBody(formMediaType))
    }

    /**
     * Writes the body into a Buffer and decodes it with the declared charset, or UTF-8 if none is
     * declared; a null body gives "" and any exception gives null.
     */
    private fun readBodyText(request: Request): String? {
        val body = request.body
        val buffer = Buffer()
        return runCatching {
            body?.writeTo(buffer)
            val charset = body?.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
            buffer.readString(charset)
        }.getOrNull()
    }

    /**
     * Text types and missing types pass; otherwise the subtype decides, so
     * application/vnd.api+json passes, while multipart/form-data and application/octet-stream
     * fail.
     */
    private fun isEncryptable(mediaType: MediaType?): Boolean {
        if (mediaType == null) {
            return true
        }
        if ("text" == mediaType.type) {
            return true
        }
        val subtype = mediaType.subtype.lowercase(Locale.getDefault())
        return subtype.contains("x-www-form-urlencoded") ||
            subtype.contains("json") ||
            subtype.contains("xml") ||
            subtype.contains("html")
    }
}
