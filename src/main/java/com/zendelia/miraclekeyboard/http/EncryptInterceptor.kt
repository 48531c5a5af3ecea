/*
 * Rewrites outgoing OkHttp requests to ApiClient.baseUrl so that their parameters travel in an
 * encoded data field, with a sign header. intercept lets a request with a no_encrypt header
 * through, minus that header, and sends every other request to encryptRequest. handleUrl runs
 * first: it gathers the query into JSON and encodes it with YocHelper.eg1, putting the result in
 * the URL for GET or in a form body for POST. For POST, handleBody then replaces that body and
 * sign when the original body parses as a JSON map.
 */
package com.zendelia.miraclekeyboard.http

import com.blankj.utilcode.util.LogUtils
import com.frame.basic.base.BuildConfig
import com.frame.basic.base.ktx.gson
import com.frame.basic.base.ktx.fromJsonType
import com.frame.basic.base.utils.YocHelper
import com.google.gson.reflect.TypeToken
import com.zendelia.miraclekeyboard.net.ApiClient
import java.lang.reflect.Type
import java.net.URLEncoder
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer

/**
 * 请求body 加密
 */
class EncryptInterceptor : Interceptor {

    companion object {
        private const val key = "YOUR_ENCRYPT_KEY"
        private const val secrete = "YOUR_SIGN_SECRET"
    }

    /**
     * These let handleUrl turn query values that look like JSON arrays or objects into nested
     * values.
     */
    private val mapType: Type = object : TypeToken<HashMap<String, Any?>>() {}.type
    private val listType: Type = object : TypeToken<List<Any?>>() {}.type
    private val MEDIA_TYPE_JSON = "application/json; charset=utf-8".toMediaType()
    private val MEDIA_TYPE_FORM = "application/x-www-form-urlencoded".toMediaType()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Any non-empty value opts the request out of encoding.
        val headerValues = request.header("no_encrypt")
        if (!headerValues.isNullOrEmpty()) {
            //直接返回原请求
            return chain.proceed(request.newBuilder().run {
                this.removeHeader("no_encrypt")
                this.build()
            })
        }
        return chain.proceed(encryptRequest(request))
    }

    private fun encryptRequest(request: Request): Request {
        val url = request.url.toUrl().toExternalForm()
        // Only requests to ApiClient.baseUrl are rewritten. Other hosts pass through
        // unchanged.
        return if (url.startsWith(ApiClient.baseUrl)) {
            val builder = request.newBuilder()
            //加密url
            handleUrl(request, builder)
            // Only POST bodies are re-encoded; other methods keep the body they had.
            if ("POST" == request.method) {
                //加密body
                handleBody(request, builder)
            }
            builder.build()
        } else (request)
    }

    private fun handleUrl(origin: Request, builder: Request.Builder) {
        val httpUrl = origin.url
        // The stamp is taken from the query parameter first, then the header, then the current
        // time in milliseconds.
        val stamp = httpUrl.queryParameter("stamp") ?: origin.header("stamp")
        ?: System.currentTimeMillis().toString()
        // A linked map keeps the keys in URL order, and that order fixes the JSON string that gets
        // encoded and signed.
        val jsonObject = linkedMapOf<String, Any?>()
        if (httpUrl.queryParameterNames.isNotEmpty()) {
            val names = httpUrl.queryParameterNames
            for (key in names) {

                // For a repeated name this gives only the first value, so ?a=1&a=2 yields "a":"1".
                // A name with no value maps to null.
                val queryValues = httpUrl.queryParameter(key)

                if (queryValues != null && queryValues.startsWith("[")) {
                    // Malformed JSON here throws out of intercept and fails the call.
                    val value = gson.fromJson<List<Any?>>(queryValues, listType)
                    jsonObject[key] = value
                } else if (queryValues != null && queryValues.startsWith("{")) {
                    val value = gson.fromJson<HashMap<String, Any?>>(queryValues, mapType)
                    jsonObject[key] = value
                } else {
                    jsonObject[key] = queryValues
                }
            }
        }
        // With no query at all, the JSON is {} and is still encoded and signed.
        val json = gson.toJson(jsonObject)
        val encode = YocHelper.eg1(json, key)
        val rquestUrl = URLEncoder.encode(YocHelper.eg1(json, key), "utf-8")
        val mJsonStr = AESHelper.getValidUA(json)
        if (BuildConfig.DEBUG) {
            builder.addHeader("data", mJsonStr)
        }
        // addHeader appends, so handleBody later uses header() to replace this sign.
        builder.addHeader("sign", YocHelper.sg1(encode, stamp, secrete))
        val newUrl = StringBuilder().run {
            append("${httpUrl.scheme}://")
            append("${httpUrl.host}")
            append(":" + httpUrl.port)
            for (str in httpUrl.pathSegments) {
                append("/" + str)
            }
            if ("GET" == origin.method) {
                append("?data=$rquestUrl")
            }
            this.toString()
        }
        builder.url(newUrl)

        // A body with a null content type counts as plaintext here. Such a POST gets the encoded
        // query as a form body.
        if ("POST" == origin.method && isPlaintext(origin.body?.contentType())) {
            // For POST with an empty or text body, the query is sent as the form body, and the URL keeps only its path.
            val formBody = "data=$rquestUrl".toRequestBody(MEDIA_TYPE_FORM)
            builder.post(formBody)
        }
    }

    private fun handleBody(origin: Request, builder: Request.Builder) {
        // Unlike handleUrl, a stamp in the query is not used here.
        val stamp = origin.header("stamp") ?: System.currentTimeMillis().toString()
        val content = getBody(origin)
        // A blank body, or one that is not text (such as multipart), keeps whatever handleUrl set.
        if (!content.isNullOrBlank() && isPlaintext(origin.body?.contentType())) {
            val type: Type = object : TypeToken<Map<String, Any?>>() {}.type
            // A body that fails to parse as a JSON object returns early, leaving handleUrl's form
            // body and sign in place.
            val jsonMap = runCatching<Map<String, Any?>?> { content.fromJsonType(type) }.getOrNull() ?: return
            val json = gson.toJson(jsonMap)
            val mJsonStr = AESHelper.getValidUA(json)
            // The plaintext data header is added only in debug builds here, as in handleUrl.
            if (BuildConfig.DEBUG) {
                builder.addHeader("data", mJsonStr)
            }
            LogUtils.d("requestBody--->$mJsonStr")
            val eg1 = YocHelper.eg1(json, key)
            builder.header("sign", YocHelper.sg1(eg1, stamp, secrete))
            val encryptParam = "data=$eg1".toRequestBody(MEDIA_TYPE_FORM)
            builder.post(encryptParam)
        }
    }

    /**
     * Copies the body into a buffer and decodes it with the content type's charset, or UTF-8 if
     * none is given. Any failure yields null.
     */
    private fun getBody(request: Request): String? {
        val requestBody = request.body
        val buffer = Buffer()
        try {
            requestBody?.writeTo(buffer)
            val charset = requestBody?.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
            return buffer.readString(charset)
        } catch (ignored: Throwable) {

        }
        return null
    }

    /**
     * Examples: a null type or text/plain gives true, application/json gives true,
     * multipart/form-data gives false and image/png gives false.
     */
    private fun isPlaintext(mediaType: MediaType?): Boolean {
        mediaType ?: return true
        if ("text" == mediaType.type) {
            return true
        }
        return mediaType.subtype.lowercase(Locale.getDefault()).run {
            contains("x-www-form-urlencoded") ||
                    contains("json") ||
                    contains("xml") ||
                    contains("html")
        }
    }
}
