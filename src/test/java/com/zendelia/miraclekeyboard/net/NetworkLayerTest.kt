package com.zendelia.miraclekeyboard.net

import backend.BackendServer
import com.frame.basic.base.ktx.createPart
import com.frame.basic.base.utils.ApiException
import com.frame.basic.base.utils.SpUtils
import com.sun.net.httpserver.HttpServer
import com.zendelia.miraclekeyboard.http.HeaderProvider
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowWebSettings
import java.io.File
import java.net.InetSocketAddress

/**
 * The services through ApiClient, with its real interceptors (headers, encryption and sign by
 * libYocHelper, token), against the backend stand-in. Tests that reach YocHelper keep to the
 * default sandbox configuration: the native library binds to the first sandbox that loads it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NetworkLayerTest {

    private lateinit var backend: BackendServer

    @Before
    fun pointAtStandIn() {
        backend = BackendServer.shared()
        // ApiClient builds Retrofit once per sandbox, from the base URL it has then.
        if (ApiClient.baseUrl.isEmpty()) {
            ApiClient.baseUrl = backend.baseUrl()
        }
        assertEquals(backend.baseUrl(), ApiClient.baseUrl)
        SpUtils.putString("token_user", "")
    }

    @Test
    fun answerIsComputedFromTheMessageAndStyle() = runBlocking {
        val response = ApiClient.chatService.getAnswerWithNotLogin("我今天好累", "2", null, 1, "1")

        assertTrue(response.msg, response.isSuccess)
        val answer = response.data.answer.orEmpty()
        // the message with its persons turned, in one of style 2's replies
        assertTrue(answer, answer.contains("你今天好累"))
        assertTrue(answer, answer.endsWith("照顾好自己。") || answer.endsWith("陪你聊聊？"))
    }

    @Test
    fun requestsGoThroughOnADeviceWhoseUserAgentIsNotAscii() = runBlocking {
        ShadowWebSettings.setDefaultUserAgent("Mozilla/5.0 (Linux; Android 14; 小米 14)")
        // the app's client, with a HeaderProvider that has not read the user agent yet
        val client = (ApiClient.retrofit.callFactory() as OkHttpClient).newBuilder()
            .apply { interceptors().replaceAll { if (it is HeaderProvider) HeaderProvider() else it } }.build()
        val chat = ApiClient.retrofit.newBuilder().client(client).build().create(ChatService::class.java)

        val response = chat.getAnswerWithNotLogin("我今天好累", "2", null, 1, "1")
        assertTrue(response.msg, response.isSuccess)
    }

    @Test
    fun aRedirectedUploadSendsTheFileAgainToTheNewAddress() = runBlocking {
        val file = File.createTempFile("shot", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // a server that sends uploads on to the stand-in; a 307 keeps the method and the body
        val relay = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        relay.createContext("/") { exchange ->
            exchange.requestBody.readBytes()
            exchange.responseHeaders.set("Location", backend.baseUrl() + "major/upload/image")
            exchange.sendResponseHeaders(307, -1)
            exchange.close()
        }
        relay.start()
        try {
            val users = ApiClient.retrofit.newBuilder().baseUrl("http://127.0.0.1:${relay.address.port}/").build()
                .create(UserService::class.java)
            val url = users.uploadImg(file.createPart("file")).unwrapOrThrow()
            assertTrue(url, url.startsWith(backend.baseUrl()))
        } finally {
            relay.stop(0)
        }
    }

    @Test
    fun errorCodeReachesTheCaller() = runBlocking {
        // style 3 is for members, and nothing has been paid
        try {
            ApiClient.chatService.getAnswerWithNotLogin("你好", "3", null, 1, "1").unwrapOrThrow()
            fail("a members' style answered without VIP")
        } catch (e: ApiException) {
            assertEquals(60001, e.code)
        }
    }

    @Test
    fun signedInUserBecomesVipOnlyWhenTheOrderIsPaid() = runBlocking {
        val home = ApiClient.homePageService
        val mobile = "13800000001"
        home.getCode(mobile).unwrapOrThrow()
        val login = home.postLogin(mapOf("mobileNo" to mobile, "smsCode" to backend.smsCode(mobile))).unwrapOrThrow()
        SpUtils.putString("token_user", login.token.orEmpty())
        assertFalse(ApiClient.userService.getUserVipStatus().unwrapOrThrow().isVip())

        val order = ApiClient.payService.invokePay(mapOf("packageId" to 11, "payType" to 1)).unwrapOrThrow()
        val orderNo = (order as Map<*, *>)["outTradeNo"].toString()
        assertFalse(ApiClient.userService.getUserVipStatus().unwrapOrThrow().isVip())

        backend.markPaid(orderNo)
        assertTrue(ApiClient.userService.getUserVipStatus().unwrapOrThrow().isVip())
    }
}
