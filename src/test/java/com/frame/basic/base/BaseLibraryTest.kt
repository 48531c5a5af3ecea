/*
 * Exercises the base library under a plain Application: the base activity's and dialog's hooks,
 * SpUtils storage, the birthday helpers, error parsing, JSON map parsing and debounced clicks.
 * PlainActivity and PlainDialog bind an empty FrameLayout, and the other test classes reuse
 * PlainActivity as a host.
 */
package com.frame.basic.base

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.frame.basic.base.ktx.LifecycleEvent
import com.frame.basic.base.ktx.fromJsonType
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.frame.basic.base.ui.BaseActivity
import com.frame.basic.base.ui.BaseDialog
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowLooper
import com.frame.basic.base.utils.ApiException
import com.frame.basic.base.utils.BirthdayUtil
import com.frame.basic.base.utils.ErrorParser
import com.frame.basic.base.utils.SpUtils
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BaseLibraryTest {

    /**
     * Records initView so a test can check that the base class ran it exactly once during setup.
     */
    class PlainActivity : BaseActivity<ViewBinding>() {
        val calls = mutableListOf<String>()
        override fun bindView(): ViewBinding {
            val root = FrameLayout(this)
            // The lambda implements ViewBinding's single getRoot and returns the same root each
            // time.
            return ViewBinding { root }
        }
        override fun initView() {
            super.initView()
            calls += "initView"
        }
    }

    class PlainDialog : BaseDialog<ViewBinding>() {
        var shown = false
        override fun bindView(): ViewBinding {
            val root = FrameLayout(requireContext())
            return ViewBinding { root }
        }
        override fun initView() {
            // True only when the base dialog has set its binding before it calls initView.
            shown = binding != null
        }
    }

    /**
     * Fixes the year at 2000 so only month and day vary; month is 1-based here and shifted for
     * Calendar's 0-based months.
     */
    private fun date(month: Int, day: Int): Date =
        Calendar.getInstance().apply { set(2000, month - 1, day) }.time

    @Test
    fun activityRunsItsHooksAfterContentAndPublishesResume() {
        val activity = Robolectric.buildActivity(PlainActivity::class.java).setup().get()
        assertEquals(listOf("initView"), activity.calls)
        // After setup has run create, start and resume, displayStatus holds RESUME.
        assertEquals(LifecycleEvent.RESUME, activity.displayStatus.value)
    }

    @Test
    fun dialogShowsWithItsBindingAndDropsItOnDismiss() {
        val activity = Robolectric.buildActivity(PlainActivity::class.java).setup().get()
        val dialog = PlainDialog()
        dialog.setGravity(android.view.Gravity.BOTTOM).showFromActivity(activity)
        assertEquals(true, dialog.shown)
        assertEquals(android.view.Gravity.BOTTOM, dialog.dialog!!.window!!.attributes.gravity)
        dialog.dismiss()
        // Runs the main looper so the dismiss completes; after that the binding is cleared to
        // null.
        ShadowLooper.idleMainLooper()
        assertNull(dialog.getBindingOrNull())
    }

    @Test
    fun spUtilsKeepsValuesInTheAppFile() {
        SpUtils.putString("token_user", "abc")
        SpUtils.put("open_keyboard_setting", true)
        SpUtils.putInt("sendCount", 3)
        // Reads the "sp_utils" file directly to show that SpUtils writes there.
        val file = RuntimeEnvironment.getApplication().getSharedPreferences("sp_utils", Context.MODE_PRIVATE)
        assertEquals("abc", file.getString("token_user", null))
        assertEquals(true, SpUtils.get("open_keyboard_setting", false))
        assertEquals(3, SpUtils.getInt("sendCount"))
        // An absent key returns the given default.
        assertEquals("1", SpUtils.get("sex", "1"))
        SpUtils.remove("token_user")
        assertEquals("", SpUtils.getString("token_user", ""))
    }

    @Test
    fun constellationChangesOnTheTablesStartDay() {
        // Adjacent days show where the sign switches: 1/19 and 1/20 differ, as do 12/21 and 12/22.
        // 12/22 gives the same value as 1/19, so the last range wraps over the new year.
        assertEquals("魔羯座", BirthdayUtil.getConstellation(date(1, 19)))
        assertEquals("水瓶座", BirthdayUtil.getConstellation(date(1, 20)))
        assertEquals("双鱼座", BirthdayUtil.getConstellation(date(2, 19)))
        assertEquals("金牛座", BirthdayUtil.getConstellation(date(4, 20)))
        assertEquals("双子座", BirthdayUtil.getConstellation(date(5, 21)))
        assertEquals("处女座", BirthdayUtil.getConstellation(date(8, 23)))
        assertEquals("天秤座", BirthdayUtil.getConstellation(date(9, 23)))
        assertEquals("魔羯座", BirthdayUtil.getConstellation(date(12, 22)))
        assertEquals("射手座", BirthdayUtil.getConstellation(date(12, 21)))
    }

    @Test
    fun chineseZodiacStartsWithTheRat() {
        assertEquals("鼠", BirthdayUtil.getChineseZodiac(2020))
        assertEquals("龙", BirthdayUtil.getChineseZodiac(2000))
        // A negative year gets the fallback value instead of an animal.
        assertEquals("未知", BirthdayUtil.getChineseZodiac(-1))
    }

    @Test
    fun errorParserGivesTheServerMessageOrTheThrowables() {
        // The message from an ApiException and the message from a plain throwable both end up
        // under "msg".
        assertEquals("token expired", ErrorParser.parse(ApiException(401, "token expired"))["msg"])
        assertEquals("timeout", ErrorParser.parse(RuntimeException("timeout"))["msg"])
    }

    @Test
    fun jsonMapsKeepNumbersAsWrittenAndNestedValues() {
        // Numbers come back as the text they were written in, so "1.0" stays a string, also inside
        // nested maps and lists. Booleans stay Boolean and null stays null.
        val map: Map<String, Any?> = """{"a":1.0,"b":{"c":[1,null]},"d":true}""".fromJsonType(object : TypeToken<Map<String, Any?>>() {}.type)
        assertEquals("1.0", map["a"])
        assertEquals(mapOf("c" to listOf("1", null)), map["b"])
        assertEquals(true, map["d"])
    }

    @Test
    fun debouncedClickDropsARepeatWithinTheInterval() {
        val view = View(RuntimeEnvironment.getApplication())
        var clicks = 0
        // A one-minute interval keeps the second performClick inside the window whatever the
        // test's speed.
        view.setOnDebouncedClick(interval = 60_000) { clicks++ }
        view.performClick()
        view.performClick()
        assertEquals(1, clicks)
    }
}
