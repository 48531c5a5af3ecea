package com.zendelia.miraclekeyboard.floatwindow

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.WindowManagerImpl
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.frame.basic.base.utils.SpUtils
import com.sun.net.httpserver.HttpServer
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.floatwindow.widget.DraggableFrameLayout
import com.zendelia.miraclekeyboard.inputmethod.FastInputIME
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.net.unwrapOrThrow
import com.zendelia.miraclekeyboard.start.Screen
import com.zendelia.miraclekeyboard.ui.activity.KeyBoardAuthActivity
import com.zendelia.miraclekeyboard.ui.activity.MainActivity
import com.zendelia.miraclekeyboard.ui.activity.PermissionTipsActivity
import com.zendelia.miraclekeyboard.utils.saveLoginAndNotify
import config.AppConfigStore
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration

/**
 * The floating window as the app starts it: MainActivity (or the guide screen once the overlay is
 * granted) binds FloatWindowService, whose ViewHelper adds the ball and its panels over other apps.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FloatWindowTest {

    private lateinit var backend: BackendServer
    private lateinit var app: android.app.Application

    @Before
    fun setUp() {
        backend = BackendServer.startForApp()
        Screen.reset()
        app = RuntimeEnvironment.getApplication()
        Screen.startApp()
        SpUtils.putBoolean("protocol_agree", true)
        // What the system does on bindService: it creates the service and hands its binder over.
        val intent = Intent(app, FloatWindowService::class.java)
        val service = Robolectric.buildService(FloatWindowService::class.java, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(app, FloatWindowService::class.java), service.onBind(intent)
        )
    }

    /** The float window's root on the window manager, if it was added. */
    private fun overlay(): DraggableFrameLayout? {
        val wm = app.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return Shadow.extract<ShadowWindowManagerImpl>(wm as WindowManagerImpl).views
            .filterIsInstance<DraggableFrameLayout>().lastOrNull()
    }

    /** Runs the main looper until [done] holds, while the calls to the stand-in come back. */
    private fun waitFor(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(300) {
            looper.idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    /** Signs in by SMS code as the login dialog does. */
    private fun signIn() = runBlocking {
        val mobile = "13900000014"
        ApiClient.homePageService.getCode(mobile).unwrapOrThrow()
        saveLoginAndNotify(
            ApiClient.homePageService.postLogin(mapOf("mobileNo" to mobile, "smsCode" to backend.smsCode(mobile)))
                .unwrapOrThrow()
        )
    }

    /** Taps the view [id] names on [root] as a finger does. */
    private fun tap(root: View, id: Int) {
        val name = root.resources.getResourceEntryName(id)
        assertTrue("$name on screen", Screen.tap(root.findViewById(id), name))
    }

    /** Starts the app with the overlay granted, opens the ball's panel and types [message]. */
    private fun openPanelWith(message: String): DraggableFrameLayout {
        ShadowSettings.setCanDrawOverlays(true)
        Screen.launch()
        // the home page's offer (the stand-in's activity package) comes up first: close it
        Screen.tap("iv_close")
        val root = overlay()!!
        tap(root, R.id.floatButton)
        waitFor { root.findViewById<TextView>(R.id.tvSelectStyle).text.isNotEmpty() }
        root.findViewById<EditText>(R.id.editText).setText(message)
        return root
    }

    @Test
    fun ballShowsOnceTheOverlayIsGranted() {
        ShadowSettings.setCanDrawOverlays(true)
        Screen.launch()

        val root = overlay()
        assertNotNull("no float window on the window manager", root)
        assertEquals(View.VISIBLE, root!!.visibility)
        val ball = root.findViewById<View>(R.id.floatButton)
        assertEquals(View.VISIBLE, ball.visibility)
        assertTrue("the ball has no size", ball.width > 0 && ball.height > 0)
        assertEquals(View.GONE, root.findViewById<View>(R.id.layoutUse).visibility)
    }

    @Test
    fun afterTheDeviceTurnsTheBallDragsToTheNewRightEdge() {
        ShadowSettings.setCanDrawOverlays(true)
        Screen.launch()
        val root = overlay()!!
        RuntimeEnvironment.setQualifiers("+land")
        val width = app.resources.displayMetrics.widthPixels

        // a finger drags the ball from the left to the far right of the landscape screen
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to width - 1f)) {
            val event = MotionEvent.obtain(0, 0, action, x, 100f, 0)
            root.dispatchTouchEvent(event)
            event.recycle()
        }
        assertEquals(width - root.width, (root.layoutParams as WindowManager.LayoutParams).x)
    }

    @Test
    fun panelSendsTheMessageWithTheStyleAndShowsTheAnswer() {
        signIn()
        val root = openPanelWith("我今天好累")
        // the first style is selected when none is
        assertEquals("幽默风趣", root.findViewById<TextView>(R.id.tvSelectStyle).text.toString())

        tap(root, R.id.ivAnswer)
        waitFor { root.findViewById<TextView>(R.id.tvAnswer).text.isNotEmpty() }

        val answer = root.findViewById<TextView>(R.id.tvAnswer).text.toString()
        // the stand-in turns the persons and puts them in one of the style's replies
        assertTrue(answer, answer.contains("你今天好累"))
        assertTrue(answer, answer.startsWith("哈哈") || answer.endsWith("喜剧了。"))
        assertEquals(View.INVISIBLE, root.findViewById<View>(R.id.loading).visibility)
    }

    @Test
    fun signedOutSendBringsUpMainActivityWithTheLoginDialog() {
        val root = openPanelWith("在吗")
        // the user goes on to another app, where the panel stays
        Screen.home()
        tap(root, R.id.ivAnswer)

        // the panel is over another app: MainActivity is started from the background
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        // the system brings the singleTask MainActivity to the front; two seconds on, the start
        // counts as done and the login dialog opens over it
        Screen.front(started)
        waitFor { "com.zendelia.miraclekeyboard.ui.login.VerifyCodeLoginDialog" in Screen.dialogNames() }
        assertEquals("", root.findViewById<TextView>(R.id.tvAnswer).text.toString())
    }

    @Test
    fun answerCode999OpensTheVipPanelWithThePackages() {
        signIn()
        // The stand-in answers a used-up quota with 60001 (the keyboard's reading); the float
        // window reads 999, so this test's answer carries that code.
        val server = BackendServer::class.java.getDeclaredField("server").apply { isAccessible = true }
            .get(backend) as HttpServer
        val context = server.createContext("/major/chat/conversations") { exchange ->
            val body = """{"code":999,"msg":"免费次数已用完","data":null}""".toByteArray()
            exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        try {
            val root = openPanelWith("在吗")
            tap(root, R.id.ivAnswer)
            val vip = root.findViewById<View>(R.id.layoutVip)
            val packages = vip.findViewById<RecyclerView>(R.id.recyclerView)
            waitFor { (packages.adapter?.itemCount ?: 0) > 0 }

            assertEquals(View.VISIBLE, vip.visibility)
            assertNull("the pay button on screen", Screen.offScreen(vip.findViewById(R.id.ivBuy)))
            assertEquals("", root.findViewById<TextView>(R.id.tvAnswer).text.toString())
        } finally {
            server.removeContext(context)
        }
    }

    @Test
    fun guideLeadsToKeyboardSettingsThenToTheOverlayPermissionAndTheBall() {
        // the remote switch that shows the float step
        AppConfigStore.floatingWindowSwitch = true
        // MainFragment.openPage starts the guide while the keyboard is off
        val controller = Robolectric.buildActivity(KeyBoardAuthActivity::class.java).setup()
        val guide = controller.get()

        tap(guide.window.decorView, R.id.tv_open_keyboard)
        val keyboardSettings = shadowOf(app).nextStartedActivity
        assertEquals("com.android.settings.SubSettings", keyboardSettings.component?.className)
        assertEquals(
            "com.android.settings.inputmethod.AvailableVirtualKeyboardFragment",
            keyboardSettings.getStringExtra(":settings:show_fragment")
        )
        // the tips page over the settings, half a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(PermissionTipsActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        // the user turns the keyboard on in settings and comes back
        val imm = app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        shadowOf(imm).setEnabledInputMethodInfoList(
            listOf(InputMethodInfo(app.packageName, FastInputIME::class.java.name, "keyboard", null))
        )
        controller.pause().resume()
        assertTrue(guide.findViewById<View>(R.id.tv_open_float).isEnabled)

        tap(guide.window.decorView, R.id.tv_open_float)
        val permission = shadowOf(guide).nextStartedActivityForResult.intent
        assertEquals(
            "com.android.settings.applications.appinfo.DrawOverlayDetails",
            permission.getStringExtra(":settings:show_fragment")
        )
        assertNull(overlay())

        // the user grants the overlay and comes back
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(guide).receiveResult(permission, Activity.RESULT_OK, null)
        waitFor { overlay() != null }
        assertEquals(View.VISIBLE, overlay()!!.findViewById<View>(R.id.floatButton).visibility)
    }
}
