/*
 * Lets the user pick a gender and moves on at once: tapping either option stores its code in
 * selectedSex, updates both icon backgrounds, reports the click and calls goNext. goNext saves the
 * code under "sex", then opens BirthSelectActivity when logged in or the login screen otherwise,
 * and closes this page.
 */
package com.zendelia.miraclekeyboard.ui.activity

import android.content.Intent
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.frame.basic.base.ui.BaseActivity
import com.frame.basic.base.utils.SpUtils
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.GenderSelectActivityBinding
import com.zendelia.miraclekeyboard.http.StatisticsReporter
import com.zendelia.miraclekeyboard.utils.NavigationUtils
import com.zendelia.miraclekeyboard.utils.isLoggedIn

/**
 * @description 选择性别页面
 */
class GenderSelectActivity : BaseActivity<GenderSelectActivityBinding>() {
    /**
     * Code "1" is male and "0" female, per the handlers below; this default lets the next button
     * save "1" when no option was tapped.
     */
    private var selectedSex = "1"

    override fun bindView(): GenderSelectActivityBinding {
        return GenderSelectActivityBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()
        StatisticsReporter.reportPageView("sexSelectPage")
    }

    override fun initView() {
        super.initView()
        // 选择男
        viewBinding.llMan.setOnDebouncedClick {
            selectedSex = "1"
            // Both backgrounds are set, so only one option looks selected.
            viewBinding.ivMan.setBackgroundResource(R.drawable.shape_gender_select)
            viewBinding.ivWoman.setBackgroundResource(R.drawable.shape_gender_unselect)
            StatisticsReporter.report(
                "sexSelectPage", "click", mapOf("extendParam6" to selectedSex)
            )
            goNext()
        }
        // 选择女
        viewBinding.llWoMan.setOnDebouncedClick {
            selectedSex = "0"
            viewBinding.ivWoman.setBackgroundResource(R.drawable.shape_gender_select)
            viewBinding.ivMan.setBackgroundResource(R.drawable.shape_gender_unselect)
            StatisticsReporter.report(
                "sexSelectPage", "click", mapOf("extendParam6" to selectedSex)
            )
            goNext()
        }
        viewBinding.llNext.setOnDebouncedClick {
            StatisticsReporter.reportClick(
                "sexSelectPage", "okClick", mapOf("extendParam6" to selectedSex)
            )
            goNext()
        }
    }

    private fun goNext() {
        SpUtils.putString("sex", selectedSex)
        if (isLoggedIn()) {
            startActivity(Intent(this@GenderSelectActivity, BirthSelectActivity::class.java))
        } else NavigationUtils.toLogin(this@GenderSelectActivity)
        // Called on both branches, so this page leaves the back stack whichever screen opens next.
        finish()

    }
}
