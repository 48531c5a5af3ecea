/*
 * Lets the user pick a birth date on an embedded year-month-day wheel, shows the age and
 * constellation for it as the wheels move, and on Next saves the date and moves on. initTimePicker
 * builds the wheel, and its change listener feeds showText. showText keeps birthDay in step with
 * the display, so the Next handler stores whatever date is currently shown. The wheel starts at 1
 * January 2000, so that date is saved if the user never scrolls.
 */
package com.zendelia.miraclekeyboard.ui

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.frame.basic.base.ui.BaseActivity
import com.frame.basic.base.utils.BirthdayUtil
import com.frame.basic.base.utils.DateUtil
import com.frame.basic.base.utils.SpUtils
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.ActivityBirthSelectBinding
import com.zendelia.miraclekeyboard.http.BuryHelper
import com.zendelia.miraclekeyboard.utils.landingJump
import java.util.Calendar
import java.util.Date

class BirthSelectActivity : BaseActivity<ActivityBirthSelectBinding>() {

    /**
     * showText reads the year as the text before the first "-", so the DateUtil string that
     * replaces this is expected to be year-first and dash-separated like this default.
     */
    private var birthDay = "2000-01-01"
    private lateinit var timePicker: TimePickerView

    override fun bindView(): ActivityBirthSelectBinding {
        return ActivityBirthSelectBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        initTimePicker()
        viewBinding.llNext.setOnDebouncedClick {
            BuryHelper.button("birthdaySelectClick")
            // Saved under the key "birthday" before leaving; finish() then removes this page from
            // the back stack.
            SpUtils.putString("birthday", birthDay)
            landingJump(this)
            finish()
        }
    }

    private fun initTimePicker() {
        val selectedDate: Calendar = Calendar.getInstance()
        val startDate: Calendar = Calendar.getInstance()
        // Calendar months are zero-based, so this is 1 January 1900; endDate keeps the current
        // time, so no future date can be chosen.
        startDate.set(1900, 0, 1)
        val endDate: Calendar = Calendar.getInstance()
        selectedDate.set(2000,0,1)
        // Runs before the wheel exists, so the label and birthDay are already filled for
        // 2000-01-01 without waiting for a scroll.
        showText(selectedDate.time)
        //时间选择器
        timePicker = TimePickerBuilder(this) { date, v ->
        }.setLayoutRes(R.layout.pickerview_custom_time) { v ->
        }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("年", "月", "日", "", "", "")
            .setDividerColor(Color.TRANSPARENT)
            .setContentTextSize(16)
            .setTextColorCenter(ContextCompat.getColor(this, R.color.black))
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setDecorView(viewBinding.frameLayout)
            .setOutSideColor(0)
            .setLineSpacingMultiplier(2f) // 设置间距系数
            .setOutSideCancelable(false)
            .setTimeSelectChangeListener { date ->
                showText(date)
            }
            .build()
        // Together with setOutSideCancelable(false), neither Back nor an outside tap can dismiss
        // the wheel, so it stays shown inside frameLayout.
        timePicker.setKeyBackCancelable(false)
        timePicker.show()
    }

    private fun showText(it: Date) {
        birthDay = DateUtil.dateToString(it)
        // Only the year goes to getAge; for example, "1995-06-15" passes 1995, whatever the month
        // and day.
        val age = BirthdayUtil.getAge(birthDay.split("-")[0].toInt())
        val constellation = BirthdayUtil.getConstellation(it)
        viewBinding.tvAge.text = "${age}岁 $constellation"
    }

    override fun initData() {
        super.initData()
        BuryHelper.show("birthdaySelectPage")
    }
}
