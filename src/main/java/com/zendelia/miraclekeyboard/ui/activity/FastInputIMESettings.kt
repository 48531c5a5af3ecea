/*
 * An input method settings screen that only inflates ActivityImeSettingBinding; its initView adds
 * nothing beyond the base class behaviour.
 */
package com.zendelia.miraclekeyboard.ui.activity

import com.frame.basic.base.ui.BaseActivity
import com.zendelia.funlife.qjjp.databinding.ActivityImeSettingBinding

class FastInputIMESettings : BaseActivity<ActivityImeSettingBinding>() {

    override fun initView() {
        super.initView()
    }

    override fun bindView(): ActivityImeSettingBinding {
        return ActivityImeSettingBinding.inflate(layoutInflater)
    }

}
