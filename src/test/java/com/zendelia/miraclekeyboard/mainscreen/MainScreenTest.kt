package com.zendelia.miraclekeyboard.mainscreen

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.hx.prioritydialog.DialogHost
import cn.hx.prioritydialog.DialogHostImpl
import cn.hx.prioritydialog.DialogManager
import cn.hx.prioritydialog.DialogManagerImpl
import cn.hx.prioritydialog.PriorityDialogManager
import com.liulishuo.okdownload.OkDownloadProvider
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.bean.ChatStyleEntity
import com.zendelia.miraclekeyboard.bean.UpdateDataBean
import com.zendelia.miraclekeyboard.ui.adapter.MyStyleAdapter
import com.zendelia.miraclekeyboard.ui.dialog.GuideUseDialog
import com.zendelia.miraclekeyboard.ui.dialog.UpdateDialog
import com.hjq.toast.Toaster
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The main screen's dialog queue and the parts of its tabs that are in the build. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MainScreenTest {

    /** A dialog host and queue the way MainActivity is one: by handing each call to the library. */
    class HostActivity : AppCompatActivity(), DialogManager by DialogManagerImpl(), DialogHost by DialogHostImpl() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this))
        }
    }

    private lateinit var host: HostActivity

    @Before
    fun setUp() {
        // Application.onCreate does this in the app.
        PriorityDialogManager.init(RuntimeEnvironment.getApplication())
        // The system starts the manifest's providers; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(OkDownloadProvider::class.java, "com.zendelia.funlife.qjjp.com.liulishuo.okdownload")
        host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
    }

    private fun update(setUpdate: Int, version: String, priority: Int, onClose: () -> Unit = {}) =
        UpdateDialog(UpdateDataBean("修复问题", version, setUpdate, "")) { onClose() }.apply {
            priorityConfig.setPriority(priority)
            priorityConfig.setUuid("update$version")
        }

    @Test
    fun queuedUpdateDialogShowsAndItsCloseButtonRunsTheCallback() {
        var closed = 0
        val dialog = update(0, "2.0", 100) { closed++ }
        host.showPriorityDialog(dialog, true)
        ShadowLooper.idleMainLooper()

        assertSame(dialog, host.currentPriorityDialog)
        val root = dialog.requireView()
        assertEquals("新版本升级V2.0", root.findViewById<android.widget.TextView>(R.id.tv_version)!!.text.toString())
        assertEquals("修复问题", root.findViewById<android.widget.TextView>(R.id.tv_content)!!.text.toString())
        root.findViewById<View>(R.id.iv_close)!!.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(1, closed)
        assertNull(host.currentPriorityDialog)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun forcedUpdateOffersNoCloseButton() {
        val dialog = update(1, "3.0", 100)
        host.showPriorityDialog(dialog, true)
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, dialog.requireView().findViewById<View>(R.id.iv_close)!!.visibility)
        assertFalse(dialog.isCancelable)
    }

    @Test
    fun queuedDialogsComeOneAtATimeHighestPriorityNext() {
        val first = update(0, "1", 50)
        val low = update(0, "2", 90)
        val high = update(0, "3", 100)
        host.showPriorityDialog(first, true)
        host.showPriorityDialog(low, true)
        host.showPriorityDialog(high, true)
        ShadowLooper.idleMainLooper()
        assertSame(first, host.currentPriorityDialog)
        assertEquals(2, host.allPendingDialog.size)

        first.requireView().findViewById<View>(R.id.iv_close)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertSame(high, host.currentPriorityDialog)

        // Jumping by tab code drops what waits, as MainActivity.handleIntent does.
        host.allPendingDialog.forEach { host.dismissByUuid(it.config.uuid, true) }
        host.dismissCurrentDialog(true)
        ShadowLooper.idleMainLooper()
        assertNull(host.currentPriorityDialog)
        assertTrue(host.allPendingDialog.isEmpty())
        assertFalse(low.isAdded)
    }

    @Test
    fun guideUseDialogSaysWeChatIsMissingAndCloses() {
        Toaster.init(RuntimeEnvironment.getApplication())
        GuideUseDialog.showGuide(host.supportFragmentManager)
        ShadowLooper.idleMainLooper()
        val dialog = host.supportFragmentManager.findFragmentByTag("GuideUseDialog") as GuideUseDialog

        dialog.requireView().findViewById<View>(R.id.ivToWx)!!.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals("你还未安装微信", ShadowToast.getTextOfLatestToast())
        assertNull(host.supportFragmentManager.findFragmentByTag("GuideUseDialog"))
    }

    @Test
    fun myStylesShowTheNewDotOnlyInEditModeAndTheAddItemInItsOwnLayout() {
        val adapter = MyStyleAdapter()
        val list = RecyclerView(host).apply {
            layoutManager = LinearLayoutManager(host)
            this.adapter = adapter
        }
        host.setContentView(list)
        adapter.setList(listOf(
            ChatStyleEntity(styleName = "幽默", newFlag = true),
            ChatStyleEntity(isAdd = true)
        ))
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        fun dot() = list.getChildAt(0).findViewById<View>(R.id.dot)!!.visibility
        assertEquals("幽默", list.getChildAt(0).findViewById<android.widget.TextView>(R.id.tv_style)!!.text.toString())
        assertEquals(View.INVISIBLE, dot())
        assertTrue(list.getChildAt(1).findViewById<View>(R.id.tv_add) != null)

        adapter.editMode = true
        adapter.notifyDataSetChanged()
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(View.VISIBLE, dot())
    }
}
