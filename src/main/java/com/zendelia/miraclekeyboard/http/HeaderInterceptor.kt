/*
 * Adds a shared set of headers to each request passing through this interceptor: intercept
 * rebuilds the request, attachHeader copies every entry of getCommonHeader onto the builder, and
 * the rebuilt request goes down the chain. Stable values are cached with lazy, while the
 * timestamp, consent-gated deviceInfo and a5 are read again on each call.
 */
package com.zendelia.miraclekeyboard.http

import android.os.Build
import android.webkit.WebSettings
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.Utils
import com.frame.basic.base.utils.SpUtils
import com.frame.basic.base.utils.YocHelper
import com.google.gson.Gson
import com.zendelia.miraclekeyboard.pref.Settings
import com.zendelia.miraclekeyboard.utils.getChannel
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeaderInterceptor : Interceptor {

    companion object {
        /**
         * Companion values are shared by all instances; a1 to a4 and a6 are computed on first use
         * and then reused for the life of the process.
         */
        val a1 by lazy { YocHelper.fd2() }

        val a2 by lazy { YocHelper.uv(Utils.getApp()) }

        val a3 by lazy { YocHelper.plda(Utils.getApp()) }

        val a4 by lazy { YocHelper.lk3(Utils.getApp()) }

        /**
         * Unlike its neighbours, a5 uses a getter rather than lazy, so YocHelper.xl0p() runs again
         * every time the headers are built.
         */
        val a5 get() = YocHelper.xl0p()

        val a6 by lazy { YocHelper.lp091(Utils.getApp()) }

    }

    private val userAgent: String by lazy {
        WebSettings.getDefaultUserAgent(Utils.getApp())
    }

    private val androidId: String by lazy {
        DeviceUtils.getAndroidID()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest = chain.request()
        val url = oldRequest.url.toUrl().toExternalForm()
        val builder = chain.request().newBuilder()
        attachHeader(builder)
        return chain.proceed(builder.build())
    }

    fun getCommonHeader(): Map<String, String> {
        val paramsMap = LinkedHashMap<String, String>()
        paramsMap["siteId"] = "YOUR_SITE_ID"
        paramsMap["os"] = "2"
        paramsMap["stamp"] = System.currentTimeMillis().toString()
        paramsMap["platform"] = getChannel()
        paramsMap["version"] = "100"
        paramsMap["deviceInfo"] = deviceId()
        paramsMap["deviceBrand"] = AESHelper.getValidUA(Build.BRAND)
        paramsMap["user-Agent"] = AESHelper.getValidUA(userAgent)
        paramsMap["isEmulator"] = DeviceUtils.isEmulator().toString()
        // Falls back to an empty string when nothing is stored, so the channelCode header is
        // always present.
        paramsMap["channelCode"] = SpUtils.getString("channel_code", "") ?: ""
        paramsMap["a1"] = a1.toString()
        paramsMap["a2"] = (a2).toString()
        paramsMap["a3"] = (a3).toString()
        paramsMap["a4"] = (a4).toString()
        paramsMap["a5"] = a5.toString()
        paramsMap["a6"] = (a6).toString()
        return paramsMap
    }


    private fun attachHeader(builder: Request.Builder) {
        getCommonHeader().forEach {
            // addHeader appends rather than replaces, so a same-named header already on the
            // request is kept alongside the new one.
            builder.addHeader(it.key, it.value)
        }
    }

    private fun deviceId(): String {
        // Identifiers are sent only once the stored protocol_agree flag is true, giving JSON with
        // keys oaid and android; before that, deviceInfo is an empty string.
        if (SpUtils.getBoolean("protocol_agree", false)) {
            val deviceMap = mapOf("oaid" to Settings.Channel.oaid, "android" to androidId)
            return Gson().toJson(deviceMap)
        }
        return ""
    }
}
