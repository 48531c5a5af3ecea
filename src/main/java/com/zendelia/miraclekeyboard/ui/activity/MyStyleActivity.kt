package com.zendelia.miraclekeyboard.ui.activity

import com.frame.basic.base.ui.BaseActivity
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.WebActivityWebviewBinding
import com.zendelia.miraclekeyboard.ui.fragment.MyKeyboardFragment

class MyStyleActivity : BaseActivity<WebActivityWebviewBinding>() {

    override fun bindView() = WebActivityWebviewBinding.inflate(layoutInflater)
    override fun initView() {
        super.initView()

        val transaction = supportFragmentManager.beginTransaction()
        // The fragment is added without a saved-state check, so a recreated activity may add a
        // second copy.
        transaction.add(R.id.fl_container, MyKeyboardFragment(true))
        // Allowing state loss avoids an exception if commit happens after state is saved.
        transaction.commitAllowingStateLoss()
    }
}
