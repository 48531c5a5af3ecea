// Pending: rename to .kt once ApiClient, its interceptors and BuryHelper are in the build (passes with them).
package com.zendelia.miraclekeyboard.shared

import android.os.Looper
import backend.BackendServer
import com.blankj.utilcode.util.Utils
import com.zendelia.miraclekeyboard.http.StatisticsReporter
import com.zendelia.miraclekeyboard.net.ApiClient
import config.AgreementConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SharedNetTest {

    @Test
    fun webPagesFollowTheFrontHost() {
        // The second host is set before checkInUrl is read, so its assertion holds only if the URL
        // is built from alternateBaseUrl at read time rather than once when first used.
        ApiClient.alternateBaseUrl = "http://front.one"
        assertEquals("http://front.one/#/agreement/server?treaty=hyxy", AgreementConfig.Urls.membershipUrl())
        ApiClient.alternateBaseUrl = "http://front.two"
        assertEquals("http://front.two/#/noAppHead/CheckIn/index", AgreementConfig.Urls.checkInUrl)
    }

    @Test
    fun positionalValuesReachTheBuryEndpointAsExtendParams() {
        // as on a device, where utilcode's provider sets it up at start
        Utils.init(RuntimeEnvironment.getApplication())
        val backend = BackendServer.shared()
        // Points the client at the shared backend, so the reporter's request lands where
        // buryEvents() can see it.
        ApiClient.baseUrl = backend.baseUrl()
        // The backend is shared, so earlier events may already be there; only a growth past this
        // count means this report arrived.
        val before = backend.buryEvents().size
        StatisticsReporter.reportClick("keyboardPage", 3, 1, 15)
        var events = backend.buryEvents()
        val deadline = System.currentTimeMillis() + 5000
        // Delivery is asynchronous: each round runs what is posted to the main looper and sleeps
        // 20 ms so background threads can progress, for at most 5 s.
        while (events.size == before && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            events = backend.buryEvents()
        }
        // If nothing new arrived, last() takes an older event, so the assertions below fail (or it
        // throws on an empty list).
        val event = events.last()
        assertEquals("keyboardPage", event["page"].toString())
        assertEquals("click", event["behavior"].toString())
        // The positional arguments 3, 1, 15 must arrive as extendParam1..3 in that order, compared
        // as strings.
        assertEquals(listOf("3", "1", "15"), (1..3).map { event["extendParam$it"].toString() })
    }
}
