/*
 * Hosts the app's two-page main screen: a ViewPager2 holding a main fragment and a web-view page,
 * switched only through the bottom navigation bar. initView wires the pager, the navigation and
 * the not-logged-in banner, then starts the update check. bindData chains the update result into
 * the pay-guide dialog. The EventBus subscriber reacts to login, token and agreement events.
 * currentPos and needGetGuidePay are shared by changeNav and the event handler, and the register
 * in initView is paired with the unregister in onDestroy.
 */
package com.zendelia.miraclekeyboard.ui

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.frame.basic.base.ui.BaseActivity
import com.frame.basic.base.ui.BaseFragment
import com.frame.basic.base.utils.SpUtils
import com.zendelia.funlife.qjjp.databinding.ActivityMainBinding
import com.zendelia.miraclekeyboard.constant.WebPath
import com.zendelia.miraclekeyboard.ui.dialog.GuidePayDialog
import com.zendelia.miraclekeyboard.ui.dialog.UpdateDialog
import com.zendelia.miraclekeyboard.ui.login.OneKeyLoginDialog
import com.zendelia.miraclekeyboard.ui.web.WebViewFragment
import com.zendelia.miraclekeyboard.utils.MessageEvent
import com.zendelia.miraclekeyboard.utils.isLoggedIn
import com.zendelia.miraclekeyboard.utils.openWebView
import com.zendelia.miraclekeyboard.viewmodel.MainViewmodel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity<ActivityMainBinding>() {
    private var currentPos = 0
    val viewmodel by viewModels<MainViewmodel>()

    /**
     * Lazy, so one web-view fragment is built with WebPath.MINE_URL under the "url" key and the
     * same instance is reused.
     */
    private val mineFragment: WebViewFragment by lazy {
        WebViewFragment().apply {
            arguments = Bundle().apply {
                putString("url", WebPath.MINE_URL)
            }
        }
    }

    /**
     * List order is the page order and must match the menu item order, because changeNav uses a
     * menu item's order both as the page index and as the menu index.
     */
    internal val mainFragments by lazy {
        arrayListOf<BaseFragment<out ViewBinding>>(
            MainFragment(),
            mineFragment
        )
    }

    override fun bindView(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        EventBus.getDefault().register(this)
        KeyboardUtils.fixAndroidBug5497(this)
        // Swiping is disabled, so pages change only through changeNav.
        viewBinding.viewPager.isUserInputEnabled = false
        viewBinding.viewPager.isSaveEnabled = false
        // The limit equals the page count, so both pages stay created off screen.
        viewBinding.viewPager.offscreenPageLimit = mainFragments.size
        viewBinding.viewPager.adapter = object : FragmentStateAdapter(this.supportFragmentManager, lifecycle) {
            override fun getItemCount(): Int {
                return mainFragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return mainFragments[position]
            }

            // Ids come from the fragment instances' hash codes, and containsItem uses the same
            // mapping so the adapter can match ids to items.
            override fun getItemId(position: Int): Long {
                return mainFragments[position].hashCode().toLong()
            }

            override fun containsItem(itemId: Long): Boolean {
                return mainFragments.any { it.hashCode().toLong() == itemId }
            }
        }
        // Returning true lets the bar mark the tapped item as selected.
        viewBinding.navBottom.setOnItemSelectedListener {
            changeNav(it.order)
            return@setOnItemSelectedListener true
        }
        val menu = viewBinding.navBottom.menu
        // Each listener returns true, so a long press on any nav item is consumed and does
        // nothing.
        repeat(menu.size()) {ite ->
            val menuItem = menu.getItem(ite)
            viewBinding.navBottom.findViewById<View>(menuItem.itemId).setOnLongClickListener { true }
        }
        viewBinding.noLogin.visibility = if (isLoggedIn()) View.GONE else View.VISIBLE
        // A null tint keeps the icons' own colours.
        viewBinding.navBottom.itemIconTintList = null
        viewBinding.tvLoginGo.setOnDebouncedClick {
            goLogin()
        }
        // The result arrives through updateData, observed in bindData.
        viewmodel.checkUpdate()
    }

    override fun initData() {
        super.initData()
        // 预取手机号信息，加快一键登录
        if (!isLoggedIn())
            // The result is ignored; the call only prefetches.
            OneKeyLoginManager.getInstance().getPhoneInfo { i, s -> }
        // Back does not finish this activity; it sends the user to the device home screen.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                ActivityUtils.startHomeActivity()
            }
        })
    }

    override fun bindData() {
        super.bindData()
        viewmodel.payDialogData.observe(this) {
            GuidePayDialog(it).show(this)
        }
        viewmodel.updateData.observe(this) {
            // With no update, the pay guide is requested at once. Otherwise it is requested from
            // the dialog's callback, so the pay guide always follows the update check.
            if (it == null) {
                viewmodel.guidePayment()
            } else {
                UpdateDialog(it) {
                    viewmodel.guidePayment()
                }.show(this)
            }
        }
    }

    private fun changeNav(order: Int) {
        // Re-selecting the current page returns early, so the banner refresh and a pending pay
        // guide run only on a real change. For example, with currentPos 1 and order 0, the view
        // switches to page 0.
        if (currentPos == order) {
            return
        }
        viewBinding.noLogin.visibility = if (!isLoggedIn()) View.VISIBLE else View.GONE
        currentPos = order
        val menuItem = viewBinding.navBottom.menu.getItem(order)
        menuItem.isChecked = true
        viewBinding.viewPager.setCurrentItem(order, false)
        if (needGetGuidePay) {
            viewmodel.guidePayment()
            needGetGuidePay = false
        }
    }

    private fun goLogin() {
        OneKeyLoginDialog().oneKeyLogin(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 登录成功时不在首页，切换页面时再显示引导支付弹窗
     */
    private var needGetGuidePay = false

    /**
     * MAIN thread mode delivers events on the UI thread, so the view changes below run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        LogUtils.e(event)
        when (event?.mKey) {
            "login_back" -> {
                // Returns to the first page, shows the banner and finishes activities above this
                // one; false keeps MainActivity itself.
                changeNav(0)
                viewBinding.noLogin.visibility = View.VISIBLE
                ActivityUtils.finishToActivity(MainActivity::class.java, false)
            }
            "login_succeed" -> {
                viewBinding.noLogin.visibility = View.GONE
                // On page 0 the pay guide shows now; on another page it waits for the next page
                // change.
                if (currentPos == 0) {
                    viewmodel.guidePayment()
                } else {
                    needGetGuidePay = true
                }
            }
            "token_expire" -> {
                // Same reset as login_back, and the stored user token is also removed.
                changeNav(0)
                viewBinding.noLogin.visibility = View.VISIBLE
                ActivityUtils.finishToActivity(MainActivity::class.java, false)
                SpUtils.remove("token_user")
            }
            "vip_protocol" -> {
                openWebView(this, WebPath.MEMBERSHIP_AGREEMENT, "会员服务协议")
            }

            "float_login" -> {
                goLogin()
            }

        }
    }
}
