/*
 * Lets the user choose a gender, stored at once under "sex" ("1" for the man option, "0" for the
 * woman option). On Next it reports the stored choice and opens either the birthday page or the
 * landing flow. selectMan runs on start, so a value is stored and the man option is highlighted
 * even if the user never taps one.
 */
package com.zendelia.miraclekeyboard.ui

import android.content.Intent
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.frame.basic.base.ui.BaseActivity
import com.frame.basic.base.utils.SpUtils
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.GenderSelectActivityBinding
import com.zendelia.miraclekeyboard.constant.Constant
import com.zendelia.miraclekeyboard.http.BuryHelper
import com.zendelia.miraclekeyboard.utils.landingJump

class GenderSelectActivity : BaseActivity<GenderSelectActivityBinding>() {

    override fun bindView(): GenderSelectActivityBinding {
        return GenderSelectActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        selectMan()
        viewBinding.llMan.setOnDebouncedClick {
            selectMan()
        }
        // Mirrors selectMan with the values and highlights swapped.
        viewBinding.llWoMan.setOnDebouncedClick {
            SpUtils.putString("sex","0")
            viewBinding.ivWoman.setBackgroundResource(R.drawable.shape_gender_select)
            viewBinding.ivMan.setBackgroundResource(R.drawable.shape_gender_unselect)
        }
        viewBinding.llNext.setOnDebouncedClick {
            // Reads the choice back from storage; the default "1" matches the selection made on
            // start.
            BuryHelper.bury(
                "sexSelectPage",
                "okClick",
                mapOf("extendParam1" to SpUtils.getString("sex", "1"))
            )
            // Constant.pageBirthdayShow decides whether the birthday step comes next. Both
            // branches end in finish(), so Back does not return here.
            if(Constant.pageBirthdayShow){
                startActivity(Intent(this,BirthSelectActivity::class.java))
            }else{
                landingJump(this)
            }
            finish()
        }
    }

    private fun selectMan() {
        SpUtils.putString("sex","1")
        viewBinding.ivMan.setBackgroundResource(R.drawable.shape_gender_select)
        viewBinding.ivWoman.setBackgroundResource(R.drawable.shape_gender_unselect)
    }

    override fun initData() {
        super.initData()
        BuryHelper.show("sexSelectPage")
    }
}
