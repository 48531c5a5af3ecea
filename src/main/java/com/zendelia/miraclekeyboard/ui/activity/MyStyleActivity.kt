package com.zendelia.miraclekeyboard.ui.activity

import com.frame.basic.base.ui.BaseActivity
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.WebActivityWebviewBinding
import com.zendelia.miraclekeyboard.ui.fragment.MyKeyboardFragment

class MyStyleActivity : BaseActivity<WebActivityWebviewBinding>() {

    override fun bindView() = WebActivityWebviewBinding.inflate(layoutInflater)
    override fun initView() {
        super.initView()

        if (supportFragmentManager.findFragmentById(R.id.fl_container) == null) {
            val transaction = supportFragmentManager.beginTransaction()
            // The fragment is added only when the container holds none, so a recreated activity
            // keeps its restored copy.
            transaction.add(R.id.fl_container, MyKeyboardFragment(true))
            // Allowing state loss avoids an exception if commit happens after state is saved.
            transaction.commitAllowingStateLoss()
        }
    }
}
