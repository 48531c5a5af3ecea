/*
 * Hosts one WebViewFragment in fl_container, building its URL from the intent and reusing a
 * fragment restored by the FragmentManager. Back presses go to the fragment first. finish() opens
 * MainActivity when this is the only activity and MainActivity is not in the stack. If the
 * protocol was agreed and the user is not logged in, the phone number is prefetched for one-key
 * login.
 */
package com.zendelia.miraclekeyboard.ui.web

import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.frame.basic.base.ui.BaseActivity
import com.frame.basic.base.utils.SpUtils
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.WebActivityWebviewBinding
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.ui.activity.MainActivity
import com.zendelia.miraclekeyboard.utils.isLoggedIn

/**
 * 描述：基于框架的webview容器
 */
open class WebViewActivity : BaseActivity<WebActivityWebviewBinding>() {
    /**
     * Set in initView; the back callback reads it.
     */
    var webFragment: WebViewFragment? = null
    override fun bindView(): WebActivityWebviewBinding {
        return WebActivityWebviewBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()

        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Finishes only when the fragment returns true; any other result, or no fragment,
                // leaves the back press consumed without closing.
                if (webFragment?.onBackPressedInWeb() == true) {
                    finish()
                }
            }
        })
        if (SpUtils.getBoolean("protocol_agree", false) && !isLoggedIn()) {
            //预先获取本机号码，结果不做处理
            OneKeyLoginManager.getInstance().getPhoneInfo { _, _ -> }
        }
    }

    override fun initView() {
        super.initView()
        KeyboardUtils.fixAndroidBug5497(this)

        val webTitle = intent?.getStringExtra("title")
        var url = intent?.getStringExtra("url") ?: ""
        // Example: url "mine" becomes alternateBaseUrl + "/#/mine"; a url starting with http is
        // used as is.
        val webUrl = if (url.startsWith("http")) url else ApiClient.alternateBaseUrl + "/#/$url"
        // Checks the raw extra, so a missing url still loads alternateBaseUrl + "/#/".
        if (url.isEmpty()) {
            viewBinding.flContainer.fitsSystemWindows = true
        }
        // After recreation the old fragment is restored automatically; adding a new one would
        // stack a duplicate.
        val restoredFragment = supportFragmentManager.findFragmentById(R.id.fl_container) as? WebViewFragment
        webFragment = restoredFragment ?: WebViewFragment().apply {
            arguments = bundleOf("title" to webTitle, "url" to webUrl)
        }
        if (restoredFragment == null) supportFragmentManager.commit(allowStateLoss = true) {
            add(R.id.fl_container, webFragment!!)
        }
    }

    override fun finish() {
        val activities = ActivityUtils.getActivityList()
        LogUtils.d(activities)
        if (activities.size == 1) {
            if (!ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
                startActivity(Intent(this, MainActivity::class.java))
            }
        }
        super.finish()
    }
}
