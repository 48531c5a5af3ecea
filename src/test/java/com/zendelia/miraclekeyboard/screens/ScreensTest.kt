package com.zendelia.miraclekeyboard.screens

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import cn.hx.prioritydialog.PriorityDialogManager
import com.frame.basic.base.BaseApplication
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.ui.dialog.OpenKeyboardInterceptDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The other screens' dialogs as KeyBoardAuthActivity shows them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ScreensTest {

    class HostActivity : AppCompatActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this))
        }
    }

    @Test
    fun keyboardInterceptDialogRunsOpenOrCloseAndGoes() {
        PriorityDialogManager.init(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val calls = mutableListOf<String>()
        val dialog = OpenKeyboardInterceptDialog(close = { calls += "close" }, open = { calls += "open" })
        dialog.showFromActivity(host)
        ShadowLooper.idleMainLooper()
        dialog.requireView().findViewById<View>(R.id.tv_open_keyboard)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("open"), calls)
        assertFalse(dialog.isAdded)

        val second = OpenKeyboardInterceptDialog(close = { calls += "close" }, open = { calls += "open" })
        second.showFromActivity(host)
        ShadowLooper.idleMainLooper()
        second.requireView().findViewById<View>(R.id.iv_close)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("open", "close"), calls)
        assertFalse(second.isAdded)
    }
}
