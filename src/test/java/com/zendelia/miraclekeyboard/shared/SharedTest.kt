/*
 * Robolectric tests of the app's shared pieces: preference-backed settings in AppConfigStore and
 * what AiPageConfig derives from them, the tab-bar callback and its listeners, a VipPriceBean
 * parcel round trip, how BaseViewModel.request routes a response, and ClickUtils2's double-click
 * check. SpUtils is bound to each test's application before the test runs. Tests whose results are
 * posted to the main looper idle it before asserting.
 */
package com.zendelia.miraclekeyboard.shared

import android.os.Looper
import android.os.Parcel
import android.view.View
import android.content.Context
import com.frame.basic.base.utils.ApiException
import com.frame.basic.base.utils.SpUtils
import com.zendelia.miraclekeyboard.bean.MembershipPackage
import com.zendelia.miraclekeyboard.bean.VipPriceBean
import com.zendelia.miraclekeyboard.net.BaseResponse
import com.zendelia.miraclekeyboard.net.BaseViewModel
import com.zendelia.miraclekeyboard.utils.ClickUtils2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import config.AiPageConfig
import config.AppConfigStore

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SharedTest {

    @Before
    fun freshPrefs() {
        // The settings below read and write through SpUtils, so it must be bound before any of
        // them is touched.
        SpUtils.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun clickIdIsKeptInThePreferencesFile() {
        AppConfigStore.clickId = "ad-42"
        // The property must write synchronously to file "sp_utils" under key "click_id", as it is
        // read back right away.
        val file = RuntimeEnvironment.getApplication().getSharedPreferences("sp_utils", Context.MODE_PRIVATE)
        assertEquals("ad-42", file.getString("click_id", null))
    }

    @Test
    fun onlyTheFirstLaunchAfterInstallIsTheFirstEntry() {
        // A false then true call stands for one process start; with no stored mark the first start
        // counts as the first entry, and the mark it stores makes the next start's check false.
        AppConfigStore.setAppLaunched(false)
        AppConfigStore.setAppLaunched(true)
        assertTrue(AiPageConfig.isFirstEntry())
        // a later process: the launch mark stored by the first one is read back
        AppConfigStore.setAppLaunched(false)
        AppConfigStore.setAppLaunched(true)
        assertFalse(AiPageConfig.isFirstEntry())
    }

    @Test
    fun webPageSwitchesTheTabBarForItsListeners() {
        val seen = mutableListOf<Boolean?>()
        AppConfigStore.addEnabledListener { seen.add(it) }
        AppConfigStore.getMainTabCallback().invoke(false)
        assertFalse(AppConfigStore.isEnabled())
        AppConfigStore.getMainTabCallback().invoke(true)
        assertTrue(AppConfigStore.isEnabled())
        // Each callback value reaches the listener in order, so seen ends as [false, true].
        assertEquals(listOf<Boolean?>(false, true), seen)
    }

    @Test
    fun aiGuidePagesComeFromTheRemoteTriggerList() {
        // Items are split on commas and trimmed, so "1, 2" gives ["1", "2"], and an empty string
        // gives no pages rather than [""].
        AppConfigStore.aiTriggerLimit = "1, 2"
        assertEquals(listOf("1", "2"), AiPageConfig.pages)
        AppConfigStore.aiTriggerLimit = ""
        assertTrue(AiPageConfig.pages.isEmpty())
    }

    @Test
    fun vipPriceWithPackagesCrossesAParcel() {
        val price = VipPriceBean(
            defaultPayment = 2, id = 7, payType = "1,2", uiType = null,
            membershipPackages = listOf(
                MembershipPackage(id = 1, name = "月卡", payPriceValue = 0.0, paymentPrice = 29.9, isAutoRenew = true,
                    renewFirstDeductDay = 3, renewDayTypeValue = 1, defaultChoose = true, select = true),
                MembershipPackage(id = 2, name = null, payPriceValue = 99.0, originalPrice = null, isClockPack = true,
                    timeValue = 90, dayPrice = "1.1"),
            )
        )
        val parcel = Parcel.obtain()
        price.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val back = VipPriceBean.CREATOR.createFromParcel(parcel)
        // Ending exactly at dataSize shows the reader consumed every field the writer wrote, in
        // matching order and count.
        assertEquals(parcel.dataSize(), parcel.dataPosition())
        parcel.recycle()
        assertEquals(price, back)
        assertTrue(back.membershipPackages!![0].signPay())
        // The package with timeValue 90 must render as "3个月" after the round trip.
        assertEquals("3个月", back.membershipPackages!![1].dayToMonth())
    }

    /**
     * Exposes request with callbacks that record "data:" or "error:" plus the value, so one list
     * shows which path each call took.
     */
    private class Vm : BaseViewModel() {
        fun <T> run(call: suspend () -> BaseResponse<T>, out: MutableList<String>) =
            request(call, { out.add("data:$it") }, { out.add("error:$it") })
    }

    @Test
    fun requestHandsDataOrTheServerMessage() {
        val out = mutableListOf<String>()
        val vm = Vm()
        vm.run({ BaseResponse(200, "ok", "") }, out)
        // A non-200 code with null data takes the error path with the server message "expired"; a
        // thrown ApiException gives its msg "busy".
        vm.run({ BaseResponse(401, null as String?, "expired") }, out)
        vm.run<String>({ throw ApiException(code = 500, msg = "busy") }, out)
        // The callbacks run from the main looper, so it is idled before the list is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("data:ok", "error:expired", "error:busy"), out)
    }

    @Test
    fun secondClickWithinHalfASecondIsFast() {
        val view = View(RuntimeEnvironment.getApplication())
        assertFalse(ClickUtils2.isFastClick(view))
        assertTrue(ClickUtils2.isFastClick(view))
        // idleFor moves Robolectric's clock 600 ms without real waiting, so the third click only
        // counts as slow if ClickUtils2 reads that clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertFalse(ClickUtils2.isFastClick(view))
        // A new view tapped right after is not fast, so the last-click time is kept per view.
        assertFalse(ClickUtils2.isFastClick(View(RuntimeEnvironment.getApplication())))
    }
}
