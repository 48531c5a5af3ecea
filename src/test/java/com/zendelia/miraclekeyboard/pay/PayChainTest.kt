/*
 * Tests PayClient's chain without Android: interceptors added to the Builder run in the order
 * added, and PayCallback listeners hear the chain's start, its end and any result sent through
 * client.dispatcher. Every interceptor and callback call is written as a string into one list, and
 * each test compares the whole sequence.
 */
package com.zendelia.miraclekeyboard.pay

import com.zendelia.miraclekeyboard.bean.PayParamBean
import com.zendelia.miraclekeyboard.utils.pay.core.PayCallback
import com.zendelia.miraclekeyboard.utils.pay.core.PayClient
import com.zendelia.miraclekeyboard.utils.pay.core.entity.PayRequest
import interceptor.PayInterceptor
import org.junit.Assert.assertEquals
import org.junit.Test

/** The pay chain that PayClientHolder.client runs: interceptors in order, results to listeners. */
class PayChainTest {

    /**
     * JUnit makes a new instance for each test, so each test starts with an empty list.
     */
    private val events = mutableListOf<String>()

    /** Hands every request on, as an interceptor does for a pay method that is not its own. */
    private fun passing(name: String) = object : PayInterceptor {
        override fun intercept(chain: PayInterceptor.InterceptorChain) {
            events += name
            // Without proceed the chain would stop here, and neither the next interceptor nor the
            // listeners' end call would be recorded.
            chain.proceed(chain.request)
        }
    }

    /**
     * Records calls as "name.method", so two listeners stay apart in the one list.
     */
    private fun recorder(name: String) = object : PayCallback {
        override fun prePay(request: PayRequest?) { events += "$name.prePay" }
        override fun payProcessEnd(request: PayRequest?) { events += "$name.end" }
        override fun paySuccess(request: PayRequest?) { events += "$name.success" }
    }

    @Test
    fun payRunsTheInterceptorsInOrderAndEndsWhenNoneTakesTheRequest() {
        val client = PayClient.Builder().addInterceptor(passing("wechat")).addInterceptor(passing("alipay")).build()
        client.addListener(recorder("screen"))

        client.pay(PayRequest(3, PayParamBean(), "{}"))

        // prePay comes before any interceptor, and end comes only after the last interceptor has
        // proceeded with nothing left to take the request.
        assertEquals(listOf("screen.prePay", "wechat", "alipay", "screen.end"), events)
    }

    @Test
    fun aResultReachesTheListenersAndThenDropsTheNewestOne() {
        val request = PayRequest(1, PayParamBean(appPay = true), "{}")
        val client = PayClient.Builder().build()
        client.addListener(recorder("older"))
        client.addListener(recorder("newer"))

        client.dispatcher.paySuccess(request)
        client.dispatcher.paySuccess(request)

        // The first paySuccess reaches newer, then older; the newer listener is then gone, so the
        // second reaches older alone.
        assertEquals(listOf("newer.success", "older.success", "older.success"), events)
    }
}
