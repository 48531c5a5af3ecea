/*
 * Starts the program's push, ad and analytics code and checks what reaches the BackendServer. Push
 * intents that the push SDK started are run through DemoIntentService by hand, as the system would
 * deliver them. Ad and page events are read from the backend's bury records after a count taken at
 * the start of the test, so events sent earlier in the run are left out.
 */
package com.zendelia.miraclekeyboard.services

import android.content.Intent
import android.os.Looper
import backend.BackendServer
import com.frame.basic.base.utils.SpUtils
import com.igexin.sdk.PushManager
import com.igexin.sdk.PushService
import com.igexin.sdk.message.GTTransmitMessage
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.advert.flowad.InfoFlowAdvertListener
import com.zendelia.miraclekeyboard.advert.flowad.InfoFlowAdvertView
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.push.DemoIntentService
import com.zendelia.miraclekeyboard.push.PushHelper
import com.zendelia.miraclekeyboard.screens.AppFlow.HostActivity
import com.zendelia.miraclekeyboard.screens.AppFlow.click
import com.zendelia.miraclekeyboard.screens.AppFlow.open
import com.zendelia.miraclekeyboard.screens.AppFlow.waitFor
import com.zendelia.miraclekeyboard.start.Screen
import com.zendelia.miraclekeyboard.ui.activity.GenderSelectActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** Push, ads and analytics as the running program joins them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ServicesTest {

    private lateinit var backend: BackendServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // A new BackendServer is started before each test.
        backend = BackendServer.startForApp()
        // a new process: PushHelper has not run its set-up yet (an earlier test's app did)
        PushHelper::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, false)
        // Screen state from an earlier test is cleared.
        Screen.reset()
    }

    /** Runs the push receiver service for each intent the push stand-in started, as the system does. */
    private fun runPushService() {
        // Idling first lets the push SDK start its services before the queue is drained.
        shadowOf(Looper.getMainLooper()).idle()
        val shadowApp = shadowOf(app)
        // Drains every started service; only DemoIntentService intents are run, each on a new
        // service instance with its own create and start.
        generateSequence { shadowApp.nextStartedService }
            .filter { it.component?.className == DemoIntentService::class.java.name }
            .forEach { Robolectric.buildService(DemoIntentService::class.java, it).create().startCommand(0, 1) }
    }

    @Test
    fun appStartSetsUpPushAndBindsItsClientId() {
        app // Application.onCreate runs AppInitializer.initAppSdks
        runPushService()

        // The client id comes from the push SDK once the service has run.
        val clientId = PushManager.getInstance().getClientid(app)!!
        // Binding reaches the backend over the network, so the test polls until the id is in its
        // bound list.
        waitFor { clientId in backend.boundClientIds() }
        assertEquals(clientId, PushHelper.clientId)
    }

    @Test
    fun pushMessageOpensThePageItsRouteNames() {
        Screen.startApp()
        SpUtils.putBoolean("protocol_agree", true)
        // The push payload's data field is a route URI to GenderSelectActivity.
        val payload = """{"data":"qjjp://app/page?target=${GenderSelectActivity::class.java.name}"}"""
        // The message is fed in as the push SDK receives it; the service run below hands it to the
        // app.
        PushService.receive(app, GTTransmitMessage("task1", "msg1", payload.toByteArray()))
        runPushService()
        // the launcher activity, with the message's route as its data
        val launch = shadowOf(app).nextStartedActivity
        // The launcher intent's data is the route from the payload, cut out between "data":" and
        // the next quote.
        assertEquals(payload.substringAfter("\"data\":\"").substringBefore("\""), launch.dataString)
        open<android.app.Activity>(launch)

        // Opening the launcher activity only starts the route; the test settles and polls until
        // GenderSelectActivity has been started.
        waitFor {
            Screen.settle()
            Screen.intents.any { it.component?.className == GenderSelectActivity::class.java.name }
        }
    }

    @Test
    fun adSlotShowsNoAdAndTellsTheAdBury() {
        // Counting first keeps bury events from earlier tests out of the checks.
        val before = backend.buryEvents().size
        // Ad seat code 2 is fetched from the backend, as the app would before loading an ad.
        val seat = runBlocking { ApiClient.adService.getAdCode(2) }.data
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val events = mutableListOf<String>()
        val slot = InfoFlowAdvertView(host)
        slot.attachTo(host.findViewById(android.R.id.content), host.lifecycle)
        slot.advertListener = object : InfoFlowAdvertListener {
            override fun onLoaded() { events += "loaded" }
            override fun onLoadError(errorCode: String, errorInfo: String) { events += "loadError" }
            override fun onShow() { events += "show" }
            override fun onShowError(errorCode: String, errorInfo: String) { events += "showError" }
            override fun onClick() { events += "click" }
            override fun close() {}
        }
        // The width of 1080 is passed with the seat; under the test host no ad is delivered.
        slot.loadAd(seat, 1080)

        fun adEvents() = backend.buryEvents().drop(before).filter { it["path"] == "bury/count/countAdvertising" }
        // Both the request and the error are reported to the ad bury path, so the test waits for
        // at least two events.
        waitFor { adEvents().size >= 2 }
        assertEquals("loadError", events.first())
        assertTrue(events.none { it == "loaded" || it == "show" })
        // The behaviours are compared as a set, so their order is not checked.
        assertEquals(setOf("request", "error"), adEvents().map { it["behavior"] }.toSet())
    }

    @Test
    fun pageViewAndButtonTapReachTheBuryRecord() {
        Screen.startApp()
        // The count is taken after the app starts, so only events from the gender screen are
        // counted.
        val before = backend.buryEvents().size
        val gender = open<GenderSelectActivity>(Intent(app, GenderSelectActivity::class.java))
        click(gender, R.id.llNext)

        fun events() = backend.buryEvents().drop(before).filter { it["page"] == "sexSelectPage" }
        waitFor { events().size >= 2 }
        val events = events()
        // Opening the page sends "show" and tapping next sends "okClick", both under the page name
        // sexSelectPage on the countPage path.
        assertEquals(setOf("show", "okClick"), events.map { it["behavior"] }.toSet())
        assertTrue(events.all { it["path"] == "bury/count/countPage" })
    }
}
