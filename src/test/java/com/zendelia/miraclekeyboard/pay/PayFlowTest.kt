package com.zendelia.miraclekeyboard.pay

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.ViewModelProvider
import app.prefs.AdPrefs
import backend.BackendServer
import com.frame.basic.base.utils.SpUtils
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.wxapi.WXPayEntryActivity
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.start.Screen
import com.zendelia.miraclekeyboard.ui.activity.MainActivity
import com.zendelia.miraclekeyboard.ui.dialog.AgreeVipProtocolDialog
import com.zendelia.miraclekeyboard.ui.dialog.GuidePayDialog
import com.zendelia.miraclekeyboard.ui.fragment.MainFragment
import com.zendelia.miraclekeyboard.utils.pay.PayClientHolder
import com.zendelia.miraclekeyboard.utils.pay.PayStatus
import com.zendelia.miraclekeyboard.utils.pay.PayVM
import com.zendelia.miraclekeyboard.utils.pay.core.AlipayInterceptor
import com.zendelia.miraclekeyboard.viewmodel.MainViewmodel
import config.AgreementConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.UUID
import com.tencent.mm.opensdk.channel.a.b as WeChatChecksum

/**
 * Buying VIP from the main screen's offer (MainFragment shows GuidePayDialog with the backend
 * stand-in's activity packages), paid by WeChat or Alipay. The VIP state comes only from the
 * stand-in's record of a paid order, which only the test's own markPaid sets.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PayFlowTest {

    private lateinit var backend: BackendServer
    /**
     * This is read when the test instance is built, so restore can put the SDK's own payV2 back
     * after a test replaces it.
     */
    private val sdkPayV2 = AlipayInterceptor.payV2
    private var device = ""

    @Before
    fun start() {
        backend = BackendServer.startForApp()
        Screen.reset()
        // With LazyApplication ON, this creates the application before SpUtils and AdPrefs are
        // written.
        RuntimeEnvironment.getApplication()
        SpUtils.putBoolean("protocol_agree", true)
        // a device of its own in the stand-in, so that no other test's paid order counts here
        device = AdPrefs.DeviceInfo2.androidId
        // A random id per test keeps the wait-pay and VIP lookups of each test apart.
        AdPrefs.DeviceInfo2.androidId = "pay-" + UUID.randomUUID()
        // as in a new process: no pay listener of an earlier test's screens
        PayClientHolder.client.builder.listeners.clear()
    }

    /** What a test changed in the process that outlives it (the device id store, the pay client, the SDK's way in). */
    @After
    fun restore() {
        AdPrefs.DeviceInfo2.androidId = device
        PayClientHolder.client.builder.listeners.clear()
        AlipayInterceptor.payV2 = sdkPayV2
    }

    private fun mainScreen(): MainActivity {
        Screen.launch()
        return Screen.current as MainActivity
    }

    /** The offer MainActivity loads at the start, on the home page. */
    private fun offer(main: MainActivity): GuidePayDialog =
        main.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
            .childFragmentManager.findFragmentByTag(GuidePayDialog.TAG) as GuidePayDialog

    /** Taps the view as a finger does: it must be on screen. */
    private fun tap(view: View, id: Int) {
        val name = view.resources.getResourceEntryName(id)
        assertTrue("$name on screen", Screen.tap(view.findViewById(id), name))
        Screen.settle()
    }

    /** The box ticked by a tap, then the pay button: the order's number, as the stand-in made it. */
    private fun pay(dialog: GuidePayDialog): String {
        tap(dialog.requireView(), R.id.cbProtocol)
        assertTrue(dialog.requireView().findViewById<CheckBox>(R.id.cbProtocol).isChecked)
        tap(dialog.requireView(), R.id.btn_pay)
        // The latest pay params carry the order number the backend made; the !! fails the test
        // when the tap produced no order.
        return dialog.payViewModel.payParamLiveData.value!!.first.outTradeNo!!
    }

    private fun vip(main: MainActivity) =
        ViewModelProvider(main)[MainViewmodel::class.java].userWithoutLogin.value?.member == true

    /** Another app (WeChat, Alipay) in front of the main screen while [away] runs, then back to it. */
    @Suppress("UNCHECKED_CAST")
    private fun awayAndBack(main: MainActivity, away: () -> Unit = {}) {
        // The private started list of Screen is read by reflection. The last controller holding
        // main is the one whose lifecycle runs, so onStop and onRestart/onResume fire as they do
        // when another app comes to the front and leaves.
        val started = Screen::class.java.getDeclaredField("started").apply { isAccessible = true }
            .get(Screen) as List<ActivityController<*>>
        val controller = started.last { it.get() === main }
        controller.pause().stop()
        away()
        controller.restart().resume()
        Screen.settle()
    }

    /** What WeChat sends WXPayEntryActivity after a payment: the SDK's PayResp and its message checks. */
    private fun weChatPayResult(errCode: Int): Intent {
        val bundle = Bundle()
        PayResp().apply { this.errCode = errCode }.toBundle(bundle)
        val content = "weixin://pay"
        val sdkVersion = 0x28000000
        val sender = "com.tencent.mm"
        return Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity::class.java).putExtras(bundle)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", sdkVersion)
            .putExtra("_mmessage_appPackage", sender)
            .putExtra("_mmessage_checksum", WeChatChecksum.a(content, sdkVersion, sender))
    }

    @Test
    fun theOfferShowsTheStandInPackagesAndAnUntickedBoxStopsThePayment() {
        val main = mainScreen()
        val dialog = offer(main)
        val served = runBlocking { ApiClient.payService.activityPackage(1, 1, 2) }.data!!
        val root = dialog.requireView()
        val shown = mutableListOf<String>().also { Screen.collectTexts(root, it) }
        // Every package the backend serves must appear among the texts in the dialog.
        assertTrue(served.activityPackage!!.membershipPackages!!.all { it.name in shown })

        assertFalse(root.findViewById<CheckBox>(R.id.cbProtocol).isChecked)
        tap(root, R.id.btn_pay)

        val agree = ShadowDialog.getLatestDialog() as AgreeVipProtocolDialog
        // With the box unticked, the tap only opens the agreement dialog: no pay params and no
        // waiting order exist yet.
        assertNull(dialog.payViewModel.payParamLiveData.value)
        assertNull(runBlocking { ApiClient.splashService.getWaitPayOrder() }.data)

        // agreeing there ticks the box and pays
        tap(agree.window!!.decorView, R.id.tv_confirm)
        assertTrue(root.findViewById<CheckBox>(R.id.cbProtocol).isChecked)
        // Confirming in the agreement dialog creates the waiting order on the backend, with the
        // package shown in the offer.
        assertEquals(13, runBlocking { ApiClient.splashService.getWaitPayOrder() }.data?.memberPackageId)
    }

    @Test
    fun weChatSuccessMakesTheUserVipOnlyOnceTheOrderIsPaid() {
        val main = mainScreen()
        val dialog = offer(main)
        val orderNo = pay(dialog)
        // the host has no WeChat app: the chain says so and the offer waits for WeChat's answer
        assertEquals("检查到您手机没有安装微信，请安装后使用该功能", ShadowToast.getTextOfLatestToast())

        awayAndBack(main)
        // Coming back without any pay result loads the waiting order but leaves the user unpaid.
        assertFalse(vip(main))
        assertEquals(13, ViewModelProvider(main)[MainViewmodel::class.java].waitPayData.value?.memberPackageId)

        // The order is marked paid before WeChat's answer arrives, so the refresh that follows
        // ERR_OK finds it paid.
        backend.markPaid(orderNo)
        awayAndBack(main) {
            // setup() runs WXPayEntryActivity's onCreate, which handles the intent, while main is
            // stopped.
            Robolectric.buildActivity(WXPayEntryActivity::class.java, weChatPayResult(BaseResp.ErrCode.ERR_OK)).setup()
        }

        assertEquals(PayStatus.SUCCESS, PayVM.payStatusLiveData.value)
        assertEquals("会员开通成功", ShadowToast.getTextOfLatestToast())
        // A successful payment dismisses the offer.
        assertFalse(dialog.isAdded)
        assertTrue(vip(main))
    }

    @Test
    fun alipayNineThousandMakesTheUserVipOnceTheOrderIsPaid() {
        val main = mainScreen()
        val dialog = offer(main)
        tap(dialog.requireView(), R.id.rb_ali)
        // the host has no Alipay to answer PayTask.payV2: its answer comes here, after the user paid
        var asked: String? = null
        // This payV2 marks the order paid before answering, as the user would already have paid in
        // Alipay. The order number is read from the view model here because pay() returns it only
        // after this call.
        AlipayInterceptor.payV2 = { _, orderInfo ->
            asked = orderInfo
            backend.markPaid(dialog.payViewModel.payParamLiveData.value!!.first.outTradeNo!!)
            mapOf("resultStatus" to "9000", "result" to "{}", "memo" to "")
        }
        val orderNo = pay(dialog)

        // The order info handed to the SDK starts with this order's number.
        assertTrue(asked!!.startsWith("out_trade_no=$orderNo&"))
        assertEquals("会员开通成功", ShadowToast.getTextOfLatestToast())
        awayAndBack(main)
        assertTrue(vip(main))
    }

    @Test
    fun anyOtherAlipayAnswerFailsOpensTheMembershipPageAndLeavesTheUserUnpaid() {
        val main = mainScreen()
        val dialog = offer(main)
        tap(dialog.requireView(), R.id.rb_ali)
        // what the served SDK answers under the host, which cannot reach Alipay
        AlipayInterceptor.payV2 = { _, _ -> mapOf("resultStatus" to "4000", "result" to "", "memo" to "系统繁忙，请稍后再试") }
        pay(dialog)

        assertFalse(dialog.isAdded)
        // A failed payment closes the offer and opens a web page whose url extra ends with the
        // membership URL.
        assertTrue(Screen.intents.any { it.getStringExtra("url").orEmpty().endsWith(AgreementConfig.Urls.membershipUrl()) })
        awayAndBack(main)
        assertFalse(vip(main))
    }
}
