package com.frame.basic.base.ui

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import cn.hx.prioritydialog.DialogHost
import cn.hx.prioritydialog.DialogHostImpl
import cn.hx.prioritydialog.DialogManager
import cn.hx.prioritydialog.DialogManagerImpl
import cn.hx.prioritydialog.PriorityDialogManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * BaseDialogs shown through a host as MainActivity and MainFragment are one (a DialogHost and
 * DialogManager that hand their calls to DialogHostImpl and DialogManagerImpl): one is up at a time and
 * the waiting ones come up highest priority first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LibsPriorityDialogTest {

    class HostActivity : FragmentActivity(), DialogHost by DialogHostImpl(), DialogManager by DialogManagerImpl()

    class PlainDialog : BaseDialog<ViewBinding>() {
        override fun bindView() = ViewBinding { TextView(requireContext()) }
    }

    private lateinit var host: HostActivity

    @Before
    fun setUp() {
        PriorityDialogManager.init(RuntimeEnvironment.getApplication())
        host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
    }

    private fun dialog(priority: Int, uuid: String) = PlainDialog().apply {
        priorityConfig.priority = priority
        priorityConfig.uuid = uuid
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun waitingDialogsComeUpOneAtATimeHighestPriorityFirst() {
        val low = dialog(10, "low")
        val mid = dialog(50, "mid")
        val high = dialog(90, "high")
        assertTrue(host.showPriorityDialog(low, true))
        assertFalse(host.showPriorityDialog(mid, true))
        assertFalse(host.showPriorityDialog(high, true))
        idle()
        assertTrue(low.isAdded)
        assertEquals(listOf("high", "mid"), host.allPendingDialog.map { it.config.uuid })

        low.dismiss()
        idle()
        assertTrue(high.isAdded)
        assertFalse(mid.isAdded)
        assertEquals(high, host.currentPriorityDialog)

        high.dismiss()
        idle()
        assertTrue(mid.isAdded)
        assertTrue(host.allPendingDialog.isEmpty())
    }

    @Test
    fun dismissByUuidDropsAWaitingDialogAndClosesTheShownOne() {
        val shown = dialog(10, "shown")
        val waiting = dialog(50, "waiting")
        host.showPriorityDialog(shown, true)
        host.showPriorityDialog(waiting, true)
        idle()

        host.dismissByUuid("waiting", true)
        host.dismissByUuid("shown", true)
        idle()
        assertFalse(shown.isAdded)
        assertFalse(waiting.isAdded)
        assertEquals(null, host.currentPriorityDialog)
    }
}
