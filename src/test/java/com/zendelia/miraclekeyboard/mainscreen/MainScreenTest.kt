package com.zendelia.miraclekeyboard.mainscreen

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backend.BackendServer
import com.frame.basic.base.utils.SpUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.bean.UpdateDataBean
import com.zendelia.miraclekeyboard.start.Screen
import com.zendelia.miraclekeyboard.ui.activity.MainActivity
import com.zendelia.miraclekeyboard.ui.adapter.HomeHotStyleAdapter
import com.zendelia.miraclekeyboard.ui.adapter.MyStyleAdapter
import com.zendelia.miraclekeyboard.ui.dialog.AgreeVipProtocolDialog
import com.zendelia.miraclekeyboard.ui.dialog.ClockVipDialog
import com.zendelia.miraclekeyboard.ui.dialog.GuidePayDialog
import com.zendelia.miraclekeyboard.ui.dialog.GuideUseDialog
import com.zendelia.miraclekeyboard.ui.dialog.UpdateDialog
import com.zendelia.miraclekeyboard.ui.fragment.MainFragment
import com.zendelia.miraclekeyboard.ui.fragment.MyKeyboardFragment
import com.zendelia.miraclekeyboard.ui.web.WebViewFragment
import config.AppConfigStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The main screen from the app's start (consent given before, the AI page seen before, so the app
 * opens on the home tab): the tabs of the stand-in's navigation list, the home page's data, the
 * activity offers and the dialog queue.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MainScreenTest {

    /**
     * Set in start() from Screen.current; the empty-tab test launches a second activity and uses
     * its own local instead.
     */
    private lateinit var main: MainActivity

    @Before
    fun start() {
        BackendServer.startForApp()
        Screen.reset()
        // With LazyApplication ON the application is only created on first access, so it is
        // fetched here before SpUtils writes its flags.
        RuntimeEnvironment.getApplication()
        SpUtils.putBoolean("protocol_agree", true)
        SpUtils.putBoolean("visitAiPage", true)
        Screen.launch()
        // Screen.current must be MainActivity; if the launch stopped on another screen, the cast
        // throws and the test fails here.
        main = Screen.current as MainActivity
    }

    @After
    fun serversOwnTabs() {
        // startForApp hands back the server, so serving null restores its own navigation list and
        // a test that served "[]" leaves no empty tab bar behind.
        BackendServer.startForApp().serveNav(null)
    }

    private fun selectTab(index: Int) {
        val nav = main.findViewById<BottomNavigationView>(R.id.nav_bottom)
        // Setting selectedItemId to the menu item at index stands in for a tap on that tab; with
        // an empty menu, getItem throws.
        nav.selectedItemId = nav.menu.getItem(index).itemId
        Screen.settle()
    }

    /** The pager's page (tag "f" and its item id) that is resumed; the pager keeps the others started. */
    private fun shownPage(): Fragment =
        main.supportFragmentManager.fragments.single { it.isResumed && it.tag.orEmpty().startsWith("f") }

    /**
     * single() fails on zero or several MainFragments, so this also checks that the home page
     * exists exactly once.
     */
    private fun mainFragment() = main.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()

    @Test
    fun eachTabOfTheServersListOpensItsPage() {
        val pager = main.findViewById<ViewPager2>(R.id.view_pager)
        // Expected page class per tab index: 0 home, 1, 2 and 4 web pages, 3 the keyboard styles
        // page.
        val pages = listOf(MainFragment::class, WebViewFragment::class, WebViewFragment::class,
            MyKeyboardFragment::class, WebViewFragment::class)
        assertEquals(0, pager.currentItem)
        // This order starts away from the initial page 0 and ends back on it, so each selection is
        // a real change of page.
        for (index in listOf(1, 2, 3, 4, 0)) {
            selectTab(index)
            assertEquals(index, pager.currentItem)
            assertEquals(pages[index], shownPage()::class)
        }
        // the keyboard tab lists the user's styles from the stand-in
        selectTab(3)
        val styles = (shownPage().requireView().findViewById<RecyclerView>(R.id.rv_my_style).adapter as MyStyleAdapter)
            .data.map { it.styleName }
        assertTrue(styles.toString(), styles.containsAll(listOf("幽默风趣", "温柔体贴")))
    }

    @Test
    fun afterAnEmptyTabListTheServersTabsComeBackWhenTheUserReturns() {
        val backend = BackendServer.startForApp()
        // An empty JSON array as the navigation list; the reset and launch that follow make a
        // fresh activity read it.
        backend.serveNav("[]")
        Screen.reset()
        Screen.launch()
        val main = Screen.current as MainActivity
        val nav = main.findViewById<BottomNavigationView>(R.id.nav_bottom)
        // An empty list must leave the activity alive, with zero menu items.
        assertFalse(main.isDestroyed)
        assertEquals(0, nav.menu.size())
        // the server's own list again: the main screen reloads it each time it comes back
        backend.serveNav(null)
        Screen.home()
        Screen.front(Intent(main, MainActivity::class.java))
        assertEquals(5, nav.menu.size())
    }

    @Test
    fun homeShowsTheStandInsHotStyles() {
        val view = mainFragment().requireView()
        val list = view.findViewById<RecyclerView>(R.id.ll_hot)
        assertEquals(listOf("幽默风趣", "温柔体贴"), (list.adapter as HomeHotStyleAdapter).data.map { it.styleName })
        // After the adapter's data, the rows actually laid out are read too, so binding keeps the
        // same order.
        val shown = (0 until list.childCount).map {
            list.getChildAt(it).findViewById<android.widget.TextView>(R.id.tv_style_name).text.toString()
        }
        assertEquals(listOf("幽默风趣", "温柔体贴"), shown)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.iv_hot_style).visibility)
    }

    @Test
    fun theServersOfferComesUpThroughTheQueueAndItsCloseButtonClosesIt() {
        val home = mainFragment()
        assertTrue(home.currentPriorityDialog is GuidePayDialog)
        assertTrue(Screen.tap("iv_close"))
        assertNull(home.currentPriorityDialog)
        // Both the queue state and the child fragment are checked, so a dialog that is hidden but
        // still added would fail.
        assertTrue(home.childFragmentManager.fragments.none { it is GuidePayDialog })
    }

    @Test
    fun clockOfferRefusesToPayUntilTheMembershipAgreementIsTicked() {
        val home = mainFragment()
        // The launch offer is closed first so the queue is free for the check-in offer.
        assertTrue(Screen.tap("iv_close"))
        // the server asks for the agreement to be ticked (PAY_MEMBER_PROTOCOL_CHECK other than "0")
        AppConfigStore.payMemberProtocolCheck = false
        // back on the home tab, the home page loads its own offer (type 2: the check-in VIP)
        selectTab(1)
        selectTab(0)
        // The cast fails if any other dialog type is current after the tab round trip.
        val clock = home.currentPriorityDialog as ClockVipDialog
        val box = clock.requireView().findViewById<CheckBox>(R.id.cbProtocol)
        assertFalse(box.isChecked)

        assertTrue(Screen.tap("rlBuy"))
        assertTrue(Screen.dialogs().last() is AgreeVipProtocolDialog)
        assertFalse(box.isChecked)
        // rlBuy with the box unticked opens AgreeVipProtocolDialog on top and leaves the box
        // unticked; the clock dialog stays the current priority dialog.
        assertSame(clock, home.currentPriorityDialog)
    }

    /**
     * setUpdate 0 keeps a close button and 1 hides it (see the forced test); the uuid "update"
     * plus version lets dismissByUuid target each dialog on its own.
     */
    private fun update(setUpdate: Int, version: String, priority: Int, onClose: () -> Unit = {}) =
        UpdateDialog(UpdateDataBean("修复问题", version, setUpdate, "")) { onClose() }.apply {
            priorityConfig.setPriority(priority)
            priorityConfig.setUuid("update$version")
        }

    @Test
    fun queuedUpdateDialogShowsAndItsCloseButtonRunsTheCallback() {
        var closed = 0
        val dialog = update(0, "2.0", 100) { closed++ }
        main.showPriorityDialog(dialog, true)
        ShadowLooper.idleMainLooper()

        assertSame(dialog, main.currentPriorityDialog)
        val root = dialog.requireView()
        // The title is "新版本升级V" plus the version, so "2.0" gives "新版本升级V2.0".
        assertEquals("新版本升级V2.0", root.findViewById<android.widget.TextView>(R.id.tv_version)!!.text.toString())
        assertEquals("修复问题", root.findViewById<android.widget.TextView>(R.id.tv_content)!!.text.toString())
        assertTrue("iv_close on screen", Screen.tap(root.findViewById(R.id.iv_close)!!, "iv_close"))
        ShadowLooper.idleMainLooper()

        // Exactly one call: the close tap must run the callback once, not zero or twice.
        assertEquals(1, closed)
        assertNull(main.currentPriorityDialog)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun forcedUpdateOffersNoCloseButton() {
        val dialog = update(1, "3.0", 100)
        main.showPriorityDialog(dialog, true)
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, dialog.requireView().findViewById<View>(R.id.iv_close)!!.visibility)
        // A forced update is also not cancelable, so back or an outside touch cannot close it.
        assertFalse(dialog.isCancelable)
    }

    @Test
    fun queuedDialogsComeOneAtATimeHighestPriorityNext() {
        val first = update(0, "1", 50)
        val low = update(0, "2", 90)
        val high = update(0, "3", 100)
        main.showPriorityDialog(first, true)
        main.showPriorityDialog(low, true)
        main.showPriorityDialog(high, true)
        ShadowLooper.idleMainLooper()
        // first has the lowest priority (50) but is shown because the queue is empty when it
        // arrives; low (90) and high (100) wait.
        assertSame(first, main.currentPriorityDialog)
        assertEquals(2, main.allPendingDialog.size)

        assertTrue("iv_close on screen", Screen.tap(first.requireView().findViewById(R.id.iv_close)!!, "iv_close"))
        ShadowLooper.idleMainLooper()
        // Once first closes, high (100) comes before low (90).
        assertSame(high, main.currentPriorityDialog)

        // Jumping by tab code drops what waits, as MainActivity.handleIntent does.
        main.allPendingDialog.forEach { main.dismissByUuid(it.config.uuid, true) }
        main.dismissCurrentDialog(true)
        ShadowLooper.idleMainLooper()
        assertNull(main.currentPriorityDialog)
        assertTrue(main.allPendingDialog.isEmpty())
        // low was never added, because it was dropped while still waiting.
        assertFalse(low.isAdded)
    }

    @Test
    fun guideUseDialogSaysWeChatIsMissingAndCloses() {
        GuideUseDialog.showGuide(main.supportFragmentManager)
        ShadowLooper.idleMainLooper()
        // showGuide adds the dialog under the tag "GuideUseDialog", which is how it is found here.
        val dialog = main.supportFragmentManager.findFragmentByTag("GuideUseDialog") as GuideUseDialog

        assertTrue("ivToWx on screen", Screen.tap(dialog.requireView().findViewById(R.id.ivToWx)!!, "ivToWx"))
        ShadowLooper.idleMainLooper()

        // No WeChat is installed in the sandbox, so ivToWx shows this toast and closes the dialog.
        assertEquals("你还未安装微信", ShadowToast.getTextOfLatestToast())
        assertNull(main.supportFragmentManager.findFragmentByTag("GuideUseDialog"))
    }
}
