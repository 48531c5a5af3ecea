/*
 * Opens web pages through openWebView into WebViewActivity and WebViewFragment, then calls their
 * JS bridges as page script would. page() calls DSBridge's "_bridge" interface with a JSON {data,
 * callback} argument and parses the JSON reply. evaluated() and asked() read the last script
 * native asked the WebView to run, expecting an onNativeCall({method, args}) call. The fragment
 * field decides which page these helpers address: setup points it at the user page, and some tests
 * repoint it or open a second page. The payment tests register a listener on
 * PayClientHolder.client and collect what it hears.
 */
package com.zendelia.miraclekeyboard.weblogin

import android.os.Looper
import android.widget.EditText
import com.zendelia.funlife.qjjp.R
import backend.BackendServer
import com.frame.basic.base.utils.SpUtils
import com.zendelia.miraclekeyboard.constant.WebPath
import com.zendelia.miraclekeyboard.start.Screen
import com.zendelia.miraclekeyboard.ui.activity.MainActivity
import com.zendelia.miraclekeyboard.ui.web.WebJsBridge
import com.zendelia.miraclekeyboard.ui.web.WebViewActivity
import com.zendelia.miraclekeyboard.ui.web.WebViewFragment
import com.zendelia.miraclekeyboard.utils.openWebView
import com.zendelia.miraclekeyboard.utils.postEvent
import config.AgreementConfig
import com.zendelia.miraclekeyboard.utils.pay.PayClientHolder
import com.zendelia.miraclekeyboard.utils.pay.core.PayCallback
import com.zendelia.miraclekeyboard.utils.pay.core.entity.PayRequest
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import wendu.dsbridge.DWebView
import kotlin.concurrent.thread

/**
 * The user page as the program opens it, on the backend stand-in's web root, and its JS bridge
 * called as the page's JavaScript calls it (DSBridge's `_bridge.call(name, {data, callback})`);
 * what native asks the page is read from what the WebView was asked to evaluate.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WebBridgeTest {
    /**
     * Used for its base URL, which pages load on, and for the SMS codes it issued.
     */
    private lateinit var backend: BackendServer
    /**
     * Kept so tests can pause and resume the activity and check whether it is finishing.
     */
    private lateinit var screen: ActivityController<WebViewActivity>
    /**
     * page(), evaluated() and asked() all read this field, so reassigning it points them at
     * another page.
     */
    private lateinit var fragment: WebViewFragment

    @Before
    fun openUserPage() {
        // Started before Screen.startApp so the app comes up with the backend already running.
        backend = BackendServer.startForApp()
        Screen.reset()
        Screen.startApp()
        screen = open(WebPath.MINE_URL)
        fragment = screen.get().webFragment!!
    }

    /** Starts the WebViewActivity that openWebView asks for. */
    private fun open(url: String): ActivityController<WebViewActivity> {
        val app = RuntimeEnvironment.getApplication()
        openWebView(app, url)
        // openWebView only records the start request. The intent is taken from
        // nextStartedActivity, which also consumes it, and the activity is built from it by hand.
        return Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    /** What the page's `_bridge.call(name, {data, callback})` answers. */
    private fun page(name: String, data: Any? = null, callback: String? = null): JSONObject {
        // Fetched on every call. After navigating off the app's hosts it is still there and
        // answers code -1, while "android" goes away.
        val bridge = shadowOf(fragment.getWebView()).getJavascriptInterface("_bridge") as DWebView.Bridge
        // Null data is sent as "", so calls without arguments still carry a data key.
        val arg = JSONObject().put("data", data ?: "")
        // With a callback name, the answer comes back later as evaluated script that calls that
        // function, as the asynchronous test checks.
        callback?.let { arg.put("callback", it) }
        // Settling after the call lets the dialogs and posts it started finish before the caller
        // checks anything.
        return JSONObject(bridge.call(name, arg.toString())).also { Screen.settle() }
    }

    /** Types into the field of the showing dialogs that has this id. */
    private fun type(id: Int, text: String) {
        // Searches every showing dialog rather than only the top one, since a terms prompt may sit
        // above the field. It throws if no dialog has the id.
        Screen.dialogs().firstNotNullOf { it.findViewById<EditText>(id) }.setText(text)
        Screen.settle()
    }

    /** The script the WebView was last asked to evaluate. */
    private fun evaluated(): String {
        // Idling first makes evaluate calls posted to the main thread count as evaluated.
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(fragment.getWebView()).lastEvaluatedJavascript.orEmpty()
    }

    /** Whether the page was last asked to run its handler [method] with these arguments. */
    private fun asked(method: String, vararg args: Any?): Boolean {
        // Takes the text between the first "onNativeCall(" and the last ")". Example:
        // onNativeCall({"method":"keyboardStatus","args":"[2]"}) matches asked("keyboardStatus",
        // 2). A script without that call fails to parse instead of returning false.
        val call = JSONObject(evaluated().substringAfter("onNativeCall(").substringBeforeLast(")"))
        // Args are compared as JSON text, so type matters: 7 and "7" differ, which is why
        // loginSuccess is checked with "42".
        return call.getString("method") == method && call.getString("args") == JSONArray(args).toString()
    }

    @Test
    fun userPageOpensFromTheMainScreensTabOnTheStandInsWebRoot() {
        SpUtils.putBoolean("protocol_agree", true)
        Screen.launch()
        assertTrue(Screen.tap("我的"))

        val main = Screen.current as MainActivity
        // The tab's fragment that is resumed is the one showing. Reassigning the field makes
        // page() and asked() address it instead of the one opened in setup.
        fragment = main.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().single { it.isResumed }
        val url = backend.baseUrl() + "#/noAppHead/PersonalCenter/PersonalCenter"
        assertEquals(url, shadowOf(fragment.getWebView()).lastLoadedUrl)
        // Opening the tab also tells the page, passing its own URL.
        assertTrue(asked("onTabbarClick", url))
        assertEquals(true, page("isHomePage").getBoolean("data"))
    }

    @Test
    fun aPageOpenedByItsRouteLoadsOnTheStandInsWebRootOutsideTheHomeScreen() {
        // A bare route is loaded on the backend's base URL after "#/".
        val other = open("noAppHead/CheckIn/index").get().webFragment!!
        assertEquals(backend.baseUrl() + "#/noAppHead/CheckIn/index", shadowOf(other.getWebView()).lastLoadedUrl)
        assertEquals(false, page("isHomePage").getBoolean("data"))
    }

    @Test
    fun closingTheLastPageGoesOnToTheMainScreen() {
        page("closeWeb")
        assertTrue(screen.get().isFinishing)
        // Exactly one start was recorded after closing, and it is for the main screen.
        assertEquals(MainActivity::class.java.name, Screen.intents.single().component?.className)
    }

    @Test
    fun thePageIsToldWhenItShowsAndHidesAndOfKeyboardChangesWhileShown() {
        assertTrue(asked("pageOnShow", "show"))
        postEvent("KEY_BOARD_UI_CHANGE", 2)
        assertTrue(asked("keyboardStatus", 2))

        screen.pause()
        assertTrue(asked("pageOnShow", "hide"))
        postEvent("KEY_BOARD_UI_CHANGE", 1)
        // While paused the keyboard change is not passed on, so the last script is still the
        // "hide" notice.
        assertTrue(asked("pageOnShow", "hide"))
        screen.resume()
        assertTrue(asked("pageOnShow", "show"))
    }

    @Test
    fun anEventOnePageNotifiesRunsInThePagesThatRegisteredIt() {
        val other = open("noAppHead/CheckIn/index").get().webFragment!!
        val android = shadowOf(fragment.getWebView()).getJavascriptInterface("android") as WebJsBridge
        // Registered on the first page only. The event sent from the second page runs there as a
        // javascript: URL, while the second page's last loaded URL stays its own check-in page.
        android.registerEvent("onCheckIn")
        (shadowOf(other.getWebView()).getJavascriptInterface("android") as WebJsBridge).notifyWeb("onCheckIn", "done")

        assertEquals("javascript:onCheckIn(\"done\")", shadowOf(fragment.getWebView()).lastLoadedUrl)
        assertEquals(AgreementConfig.Urls.checkInUrl, shadowOf(other.getWebView()).lastLoadedUrl)
    }

    @Test
    fun pageSignInAnswersLoginSuccessAndGetTokenGivesTheTokenUntilLogOut() {
        assertEquals("", page("getToken").getString("data"))
        // callIdTime 42 comes back in loginSuccess as the string "42".
        page("invokeLogin", JSONObject("""{"callIdTime":42,"from":1,"showWxLogin":false}"""))
        // neither WeChat nor one-key sign-in is here: the verification-code dialog signs in
        val phone = "13800000000"
        type(R.id.et_phone, phone)
        assertTrue(Screen.tap("btn_getCode"))
        // Not asserted: the terms prompt is tapped only if it shows.
        Screen.tap("tv_confirm") // the privacy terms, agreed to where they are asked
        type(R.id.vcv_et_verification, backend.smsCode(phone))

        val token = SpUtils.getString("token_user", "")!!
        assertTrue(token.isNotEmpty())
        assertTrue(evaluated(), asked("loginSuccess", "42"))
        assertEquals(token, page("getToken").getString("data"))
        page("logOut")
        // After logOut the stored token is gone, so getToken answers "" again.
        assertEquals("", page("getToken").getString("data"))
    }

    @Test
    fun aPageOffTheAppsHostsCannotCallTheBridgeAndTheAppsPageCanAgain() {
        val web = fragment.getWebView()
        val client = shadowOf(web).webViewClient
        // the page navigates to another site, as a link in it may
        client.onPageStarted(web, "https://example.com/", null)
        // Off the app's hosts the reply carries code -1 and the "android" interface is removed.
        // Starting an app page restores code 0 and the interface.
        assertEquals(-1, page("getToken").getInt("code"))
        assertNull(shadowOf(web).getJavascriptInterface("android"))

        client.onPageStarted(web, backend.baseUrl() + "#/noAppHead/PersonalCenter/PersonalCenter", null)
        assertEquals(0, page("getToken").getInt("code"))
        assertNotNull(shadowOf(web).getJavascriptInterface("android"))
    }

    @Test
    fun saveCacheThenGetCacheGivesTheValueBack() {
        page("saveCache", JSONObject("""{"cacheKey":"k1","cacheValue":"v1"}"""))
        assertEquals("v1", page("getCache", "k1").getString("data"))
        // a malformed message stores nothing
        page("saveCache", "not json")
        // The malformed message stored nothing, so a lookup under that text gives "".
        assertEquals("", page("getCache", "not json").getString("data"))
    }

    @Test
    fun anAsynchronousCallCompletesThroughThePagesCallback() {
        page("changeInputMethodUse", false, callback = "picked")
        // The callback script calls the named function and then deletes it from window.
        assertEquals("try{picked();delete window.picked;}catch(e){}", evaluated())
        assertEquals(false, page("getCurrentIsInputMethod").getBoolean("data"))
    }

    @Test
    fun callNativeIsHandledAndAnsweredThroughTheCallbackWithItsId() {
        // params is a JSON string, not an object. The answer names callback id 7 and the method
        // that was handled.
        page("callNative", JSONObject().put("methodName", "previewImage").put("callbackId", 7)
            .put("params", """{"curPos":0,"data":["${backend.baseUrl()}a.png"]}"""))
        assertTrue(evaluated(), asked("nativeCallback", 7, "previewImage"))
    }

    /** The pay results the pay listeners hear from now on. */
    private fun payResults() = mutableListOf<String>().also { results ->
        PayClientHolder.client.addListener(object : PayCallback {
            // Each callback appends one word, so tests compare both the count and the order of
            // results.
            override fun paySuccess(request: PayRequest?) { results += "success" }
            override fun payFailed(request: PayRequest?) { results += "failed" }
        })
    }

    @Test
    fun webPaymentResultReachesThePayListeners() {
        // Registered before the call so the listener hears its result.
        val results = payResults()
        page("webPaymentResult", JSONObject().put("status", "success"))
        assertEquals(listOf("success"), results)
    }

    @Test
    fun aPaymentResultWithoutAStatusOrNotJsonIsIgnored() {
        val results = payResults()
        val bridge = shadowOf(fragment.getWebView()).getJavascriptInterface("_bridge") as DWebView.Bridge
        // Two bad inputs: an object with no status, and a string that is not JSON.
        for (data in listOf(JSONObject(), "not json")) {
            // a WebView calls the bridge on its own thread; the result is handled on the main one
            thread { bridge.call("webPaymentResult", JSONObject().put("data", data).toString()) }.join()
            Screen.settle()
        }
        assertEquals(emptyList<String>(), results)
    }
}
