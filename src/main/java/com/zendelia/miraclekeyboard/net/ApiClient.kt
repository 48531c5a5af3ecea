/*
 * Lazily builds one shared Retrofit instance and the service interfaces created from it. Calls go
 * through an OkHttp client that uses the provider's interceptors, fixed timeouts and no proxy, and
 * Gson converts the bodies. baseUrl must be set before the first access to retrofit or to any
 * service, because it is read only once, when the instance is built.
 */
package com.zendelia.miraclekeyboard.net

import com.zendelia.miraclekeyboard.http.HttpInterceptorProvider
import com.frame.basic.base.ktx.gson
import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 脚手架 - 网络 - Retrofit 配置
 */
object ApiClient {

    const val releaseBaseUrl = "https://front.keyboard-api.example"
    const val preBaseUrl = "https://frontoss-pre.keyboard-api.example"
    const val testBaseUrl = "https://front-test.keyboard-api.example"

    /**
     * Read only when retrofitLazy first runs, so later changes have no effect. Retrofit rejects a
     * value that does not parse as a URL.
     */
    var baseUrl = ""

    var alternateBaseUrl = ""

    /**
     * Caps the whole call. The three values below each cap one phase: connecting, reading or
     * writing.
     */
    const val callTimeoutSeconds = 60L
    const val connectTimeoutSeconds = 15L
    const val readTimeoutSeconds = 30L
    const val writeTimeoutSeconds = 30L

    private val retrofitLazy = lazy {
        Retrofit.Builder()
            .client(
                OkHttpClient.Builder()
                    .callTimeout(callTimeoutSeconds, TimeUnit.SECONDS)
                    .apply {
                        // The list is read once, at build time. Interceptors run in the order they
                        // appear in the list.
                        for (addedInterceptor in HttpInterceptorProvider.interceptors) {
                            addInterceptor(addedInterceptor)
                        }
                    }
                    .connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS)
                    .readTimeout(readTimeoutSeconds, TimeUnit.SECONDS)
                    .writeTimeout(writeTimeoutSeconds, TimeUnit.SECONDS)
                    .proxy(Proxy.NO_PROXY)
                    .build()
            )
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    /**
     * The first access builds the client. Kotlin's default lazy is synchronized, so concurrent
     * first calls still create only one instance.
     */
    val retrofit: Retrofit
        get() = retrofitLazy.value

    // 接口通过 lazy 包裹，按需创建

    private val homePageServiceLazy = lazy { retrofit.create(HomePageService::class.java) }
    /**
     * Each service proxy is created on its first use and reused after that. Touching any service
     * forces retrofit to be built.
     */
    val homePageService
        get() = homePageServiceLazy.value

    private val userServiceLazy = lazy { retrofit.create(UserService::class.java) }
    val userService
        get() = userServiceLazy.value

    private val splashServiceLazy = lazy { retrofit.create(SplashService::class.java) }
    val splashService
        get() = splashServiceLazy.value

    private val chatServiceLazy = lazy { retrofit.create(ChatService::class.java) }
    val chatService
        get() = chatServiceLazy.value

    private val payServiceLazy = lazy { retrofit.create(PayService::class.java) }
    val payService
        get() = payServiceLazy.value

    private val buryServiceLazy = lazy { retrofit.create(BuryService::class.java) }
    val buryService
        get() = buryServiceLazy.value

    private val adServiceLazy = lazy { retrofit.create(AdService::class.java) }
    val adService
        get() = adServiceLazy.value

    private val imeServiceLazy = lazy { retrofit.create(ImeService::class.java) }
    val imeService
        get() = imeServiceLazy.value
}
