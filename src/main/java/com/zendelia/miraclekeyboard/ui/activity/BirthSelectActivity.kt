/*
 * Shows a year-month-day wheel picker for choosing a birthday, with a label giving the age and
 * star sign of the current choice. initView builds and shows the picker. Each wheel change goes
 * through onDateSelected to showAge, which rewrites selectedBirthday and the label. The next
 * button saves selectedBirthday under "birthday", opens login and closes this page.
 */
package com.zendelia.miraclekeyboard.ui.activity

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.frame.basic.base.ui.BaseActivity
import com.frame.basic.base.utils.BirthdayUtil
import com.frame.basic.base.utils.DateUtil
import com.frame.basic.base.utils.SpUtils
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.ActivityBirthSelectBinding
import com.zendelia.miraclekeyboard.http.StatisticsReporter
import com.zendelia.miraclekeyboard.utils.NavigationUtils
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Calendar
import java.util.Date

/**
 * @description 生日选择页面
 */
class BirthSelectActivity : BaseActivity<ActivityBirthSelectBinding>() {
    lateinit var timePicker: TimePickerView
    val defaultBirthday: String = "2000-01-01"
    /**
     * Held as the dash-separated string from DateUtil.dateToString; the next button compares it
     * with defaultBirthday and saves it unchanged.
     */
    var selectedBirthday: String = defaultBirthday

    override fun bindView(): ActivityBirthSelectBinding {
        return ActivityBirthSelectBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()
        StatisticsReporter.reportPageView("birthdaySelectPage")
    }

    override fun initView() {
        super.initView()
        initTimePicker()
        viewBinding.llNext.setOnDebouncedClick {
            // extendParam1 is 0 when the birthday still equals the default and 1 otherwise; e.g.
            // picking 1995-06-10 gives 1, and scrolling back to 2000-01-01 gives 0 again.
            StatisticsReporter.reportEvent("birthdaySelectPage", "okClick"
                , mapOf("extendParam1" to if (selectedBirthday == defaultBirthday) 0 else 1))
            SpUtils.putString("birthday", selectedBirthday)
            NavigationUtils.toLogin(this)
            finish()
        }
    }

    /**
     * 初始化生日选择器
     */
    private fun initTimePicker() {
        val selectedDate = Calendar.getInstance() // 默认选中日期
        // Calendar months start at 0, so this is 1 January 2000, matching defaultBirthday.
        selectedDate.set(2000, 0, 1)
        val startDate = Calendar.getInstance() // 设置起始日期
        startDate.set(1900, 0, 1)
        // Left at the current moment, so no birthday after today can be picked.
        val endDate = Calendar.getInstance() // 设置结束日期

        // Filled before the picker shows, so the label has the default age at once.
        showAge(selectedDate.time)
        timePicker = TimePickerBuilder(this) { date, v ->
            onTimeChanged(date, v)
        }
            .setLayoutRes(R.layout.pickerview_custom_time) { v ->
                onCustomLayoutClick(v)
            }
            .setType(booleanArrayOf(true, true, true, false, false, false)) // 年月日形式
            .setLabel("年", "月", "日", "", "", "")
            .setContentTextSize(16)
            .setTextColorCenter(ContextCompat.getColor(this, R.color.black))
            .setDate(selectedDate).setRangDate(startDate, endDate)
            .setDecorView(viewBinding.frameLayout)
            .setLineSpacingMultiplier(2.0f)
            .setOutSideCancelable(false).setTimeSelectChangeListener { date ->
                onDateSelected(date)
            }
            .build()
        // With setOutSideCancelable(false) as well, neither the back key nor an outside tap
        // dismisses the picker.
        timePicker.setKeyBackCancelable(false)
        timePicker.show()
    }

    private fun onDateSelected(date: Date) {
        showAge(date)
        StatisticsReporter.reportPageEnd("birthdaySelectPage")
    }

    private fun onTimeChanged(date: Date?, v: View?) {
    }

    private fun onCustomLayoutClick(v: View) {
    }

    @SuppressLint("SetTextI18n")
    private fun showAge(date: Date) {
        selectedBirthday = DateUtil.dateToString(date)
        // Only the year reaches getAge, taken as the text before the first dash; e.g. "2000-01-01"
        // gives 2000.
        val age = BirthdayUtil.getAge(selectedBirthday.split("-")[0].toInt())
        val birthday = BirthdayUtil.getConstellation(date)
        viewBinding.tvAge.text = "${age}岁 $birthday"
    }
}
