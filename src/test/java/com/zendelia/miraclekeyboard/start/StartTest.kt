package com.zendelia.miraclekeyboard.start

import backend.BackendServer
import com.frame.basic.base.utils.SpUtils
import config.AppConfigStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zendelia.funlife.qjjp.R
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The app's start as a user makes it: Application, the launcher SplashActivity, the protocol
 * dialog on the first run, the splash calls against the backend stand-in, then MainActivity with
 * the tabs of the stand-in's navigation list.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartTest {

    companion object {
        private const val SPLASH = "com.zendelia.miraclekeyboard.ui.SplashActivity"
        private const val PROTOCOL = "com.zendelia.miraclekeyboard.ui.dialog.ProtocolDialog"
        private const val MAIN = "com.zendelia.miraclekeyboard.ui.activity.MainActivity"
    }

    @Before
    fun backend() {
        BackendServer.startForApp()
        Screen.reset()
    }

    private fun mainStarted() = Screen.intents.any { it.component?.className == MAIN }

    @Test
    fun firstRunShowsProtocolOverSplashAndAgreeGoesOnToMain() {
        AppConfigStore.adStartScreenCountDown = 10
        Screen.launch()
        assertEquals(SPLASH, Screen.current?.javaClass?.name)
        assertEquals(listOf(PROTOCOL), Screen.dialogNames())
        assertFalse(mainStarted())

        assertTrue(Screen.tap("tv_agree"))
        assertTrue(SpUtils.getBoolean("protocol_agree", false))
        // the splash calls reached the backend stand-in: its system codes are in the app's config
        assertEquals(5, AppConfigStore.adStartScreenCountDown)
        assertEquals(MAIN, Screen.current?.javaClass?.name)
        // the tabs are the stand-in's navigation list (stubs/backend/data.json "homeNav"); the AI
        // tab's title gives way to the AI hint strip 5 s on while the AI page is still unvisited
        val menu = Screen.current!!.findViewById<BottomNavigationView>(R.id.nav_bottom).menu
        // Five tabs, but only four titles are checked: index 2 is the AI tab, whose title changes.
        assertEquals(5, menu.size())
        assertEquals(listOf("首页", "风格商城", "我的键盘", "我的"),
            listOf(0, 1, 3, 4).map { menu.getItem(it).title.toString() })
    }

    @Test
    fun exitOnProtocolLeavesWithoutConsent() {
        Screen.launch()
        assertTrue(Screen.tap("tv_exit"))
        assertNull(Screen.current)
        assertFalse(SpUtils.getBoolean("protocol_agree", false))
        assertFalse(mainStarted())
    }

    @Test
    fun laterLaunchSkipsProtocolAndGoesOnToMain() {
        // Builds the lazily loaded Application before SpUtils is used to mark the protocol as
        // agreed.
        RuntimeEnvironment.getApplication()
        SpUtils.putBoolean("protocol_agree", true)
        Screen.launch()
        assertTrue(Screen.dialogNames().none { it == PROTOCOL })
        assertTrue(mainStarted())
    }
}
