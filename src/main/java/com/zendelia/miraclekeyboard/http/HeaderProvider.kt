/*
 * Adds a fixed set of client headers to each request that passes through it. buildHeaders
 * assembles a fresh map on every call, with a new millisecond stamp, and intercept appends each
 * entry to the outgoing request. The a1–a6 values, pushId and the deviceInfo contents are only
 * included once the stored protocol_agree flag is true; until then deviceInfo is an empty string.
 * The WebView user agent and most YocHelper values are computed lazily once and then reused.
 */
package com.zendelia.miraclekeyboard.http

import android.os.Build
import android.webkit.WebSettings
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.Utils
import com.frame.basic.base.utils.SpUtils
import com.frame.basic.base.utils.YocHelper
import com.google.gson.Gson
import com.zendelia.miraclekeyboard.push.PushHelper
import com.zendelia.miraclekeyboard.utils.getChannel
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import app.prefs.AdPrefs
import config.AppConfigStore

class HeaderProvider : Interceptor {
    /**
     * Looked up when headers are first built, not at construction, and kept for the life of this
     * instance.
     */
    private val userAgentLazy = lazy { WebSettings.getDefaultUserAgent(Utils.getApp()) }
    private val userAgent: String
        get() = userAgentLazy.value
    companion object {
        /**
         * These live in the companion, so each value is computed once per process and shared by
         * all HeaderProvider instances.
         */
        private val param1 = lazy { YocHelper.fd2() }
        private val param2 = lazy { YocHelper.uv(Utils.getApp()) }
        private val param3 = lazy { YocHelper.plda(Utils.getApp()) }
        private val param4 = lazy { YocHelper.lk3(Utils.getApp()) }
        private val param5 = lazy { YocHelper.lp091(Utils.getApp()) }
    }

    private fun deviceInfoJson(): String {
        if (SpUtils.getBoolean("protocol_agree",false)){
            val deviceInfoMap = mapOf(
                "oaid" to AdPrefs.DeviceInfo2.oaid,
                "android" to AdPrefs.DeviceInfo2.androidId
            )
            return Gson().toJson(deviceInfoMap)
        }
        return ""
    }


    // Values sent as the a1..a6 headers; a5 is read fresh on every call
    private object ParamAccessor {
        val param1: Int
            get() = HeaderProvider.param1.value

        val param2: Int
            get() = HeaderProvider.param2.value

        val param3: Int
            get() = HeaderProvider.param3.value

        val param4: Int
            get() = HeaderProvider.param4.value

        val param5: Int
            get() = YocHelper.xl0p()

        /**
         * a6 reads the companion's param5, so names here and in the companion do not match one to
         * one.
         */
        val param6: Int
            get() = HeaderProvider.param5.value
    }

    fun buildHeaders(): MutableMap<String, String> {
        val headers: MutableMap<String, String> = mutableMapOf()
        val params = ParamAccessor
        headers["siteId"] = "YOUR_SITE_ID"
        headers["os"] = "2"
        // Each call gets a new stamp, which EncryptionInterceptor uses when the query has none.
        headers["stamp"] = System.currentTimeMillis().toString()
        headers["platform"] = getChannel()
        headers["version"] = "158"
        headers["deviceInfo"] = deviceInfoJson()
        headers["deviceBrand"] = AesCipher.escapeUnicode(android.os.Build.BRAND)
        headers["user-Agent"] = AesCipher.escapeUnicode(userAgent)
        headers["isEmulator"] = DeviceUtils.isEmulator().toString()
        headers["channelCode"] = SpUtils.getString("channel_code", "").orEmpty()
        headers["clickId"] = AppConfigStore.clickId.orEmpty()
        // Before agreement these headers are left out entirely rather than sent empty.
        if (SpUtils.getBoolean("protocol_agree", false)) {
            headers["a1"] = params.param1.toString()
            headers["a2"] = params.param2.toString()
            headers["a3"] = params.param3.toString()
            headers["a4"] = params.param4.toString()
            headers["a5"] = params.param5.toString()
            headers["a6"] = params.param6.toString()
            headers["pushId"] = PushHelper.getClientId(Utils.getApp())
        }
        return headers
    }

    /**
     * addHeader appends, so a header the request already carries under the same name stays
     * alongside the new value.
     */
    private fun Request.Builder.addHeaders() {
        buildHeaders().forEach {
            this.addHeader(it.key, it.value)
        }
    }


    override fun intercept(chain: Interceptor.Chain): Response {
        val requestUrl = chain.request().url.toUrl().toExternalForm()
        val builder = chain.request().newBuilder()
        builder.addHeaders()
        return chain.proceed(builder.build())
    }
}
