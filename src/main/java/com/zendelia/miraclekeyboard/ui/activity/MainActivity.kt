/*
 * Runs the app's main screen: a bottom navigation bar and a swipe-disabled ViewPager2 whose pages
 * come from the server navigation list, plus a pending-payment banner, an activity float icon, an
 * AI tab hint and routing of incoming intents and EventBus messages. Each onResume reloads the
 * pending order and the nav list. The navList observer calls updateNavItems, which rebuilds the
 * shared fragments list and menu in step and, only on the first load, hands the launch intent to
 * handleIntent. Every tab change that passes its checks goes through switchTab, which keeps
 * currentTabIndex, the checked menu item, the pager page and the banners in agreement. The banner
 * tap leads to startPayment, createOrder, the payParamLiveData observer and finally the pay
 * client. The priority-dialog interfaces are passed straight to two library delegates.
 */
package com.zendelia.miraclekeyboard.ui.activity

import cn.hx.prioritydialog.DialogHost
import cn.hx.prioritydialog.DialogHostImpl
import cn.hx.prioritydialog.DialogManagerImpl
import cn.hx.prioritydialog.PriorityDialog
import cn.hx.prioritydialog.DialogManager
import cn.hx.prioritydialog.PriorityDialogManager
import cn.hx.prioritydialog.PriorityDialogHostDelegate
import cn.hx.prioritydialog.PriorityStrategy
import cn.hx.prioritydialog.PriorityDialogListener
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.hx.prioritydialog.PendingDialogState
import cn.hx.prioritydialog.WarpFragmentManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.frame.basic.base.ktx.toPlainNumberString
import com.frame.basic.base.ui.BaseActivity
import com.frame.basic.base.utils.SpUtils
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.ActivityMainBinding
import com.zendelia.miraclekeyboard.bean.ActivityPackageEntity
import com.zendelia.miraclekeyboard.bean.HomeNavBean
import com.zendelia.miraclekeyboard.bean.WaitPayData
import com.zendelia.miraclekeyboard.floatwindow.FloatWindowManager
import com.zendelia.miraclekeyboard.http.StatisticsReporter
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.ui.dialog.AiGuideLauncher
import com.zendelia.miraclekeyboard.ui.dialog.UpdateDialog
import com.zendelia.miraclekeyboard.ui.fragment.MainFragment
import com.zendelia.miraclekeyboard.ui.fragment.MyKeyboardFragment
import com.zendelia.miraclekeyboard.ui.login.LoginDialogHelper
import com.zendelia.miraclekeyboard.ui.web.WebViewFragment
import com.zendelia.miraclekeyboard.utils.MessageEvent
import com.zendelia.miraclekeyboard.utils.WebCacheCleaner
import com.zendelia.miraclekeyboard.utils.openWebView
import com.zendelia.miraclekeyboard.utils.openRewardPage
import com.zendelia.miraclekeyboard.utils.postEvent
import com.zendelia.miraclekeyboard.utils.scale
import com.zendelia.miraclekeyboard.utils.startRotateShake
import com.zendelia.miraclekeyboard.utils.isLoggedIn
import com.zendelia.miraclekeyboard.utils.isTargetChannel
import com.zendelia.miraclekeyboard.utils.pay.PayClientHolder
import com.zendelia.miraclekeyboard.utils.pay.core.entity.PayRequest
import com.zendelia.miraclekeyboard.viewmodel.MainViewmodel
import com.zendelia.miraclekeyboard.viewmodel.PayViewModel
import config.AgreementConfig
import config.AiPageConfig
import tab.TabType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import loading.LoadingDialog
import kotlin.math.abs
import config.AppConfigStore

class MainActivity : BaseActivity<ActivityMainBinding>(), DialogManager, DialogHost {

    /**
     * Tab constants are positions in the fragments list and the menu, not nav codes, so the page
     * they point at depends on the order of the loaded nav data.
     */
    companion object {
        const val MAIN_INDEX = 0
        const val MARKET_INDEX = 1
        const val CAPTURE_INDEX = 2
        const val MINE_INDEX = 4
        const val TAB_CODE = "tabCode"
        const val AI_ASSISTANT_TAB = "aiAssistantTab"
    }

    /**
     * Calls about the pending-dialog queue, listeners, strategy and the current dialog go to
     * priorityDelegate; showing, dismissing, dialog callbacks and the wrapped fragment managers go
     * to priorityHostDelegate.
     */
    private val priorityDelegate = DialogManagerImpl()
    private val priorityHostDelegate = DialogHostImpl()

    /**
     * Starts at 0, and switchTab returns early when asked for the current tab, so
     * switchTab(MAIN_INDEX) before any other switch changes nothing.
     */
    private var currentTabIndex = MAIN_INDEX // 当前tab索引
    /**
     * Time of the last accepted nav tap; the item listener ignores taps that come within 500 ms of
     * it.
     */
    private var lastNavClickTime = 0L

    private val mainViewModel by viewModels<MainViewmodel>()
    private val payViewModel by viewModels<PayViewModel>()

    /**
     * Set only by the float-icon callback in checkTabBanner; the VIP and member observers can
     * clear it but never set it.
     */
    private var floatIconVisible = false     // 是否显示浮标
    private var activityPackage: ActivityPackageEntity? = null

    private val loadingDialog by lazy { LoadingDialog(this) }

    private val mainFragment by lazy { MainFragment() }

    /**
     * Lazily built pages are one instance each, reused across nav rebuilds; the pages exposed as
     * getters below create a new fragment on every read.
     */
    private val userCenterFragment by lazy { WebViewFragment().apply {
        arguments = bundleOf("url" to AgreementConfig.Urls.userCenterUrl)
    } }
    private val styleStoreFragment by lazy { WebViewFragment().apply {
        arguments = bundleOf("url" to AgreementConfig.Urls.styleStoreUrl)
    } }
    /**
     * Because this is a getter, each updateNavItems rebuild adds a new instance, which gets a new
     * hashCode and therefore a new adapter item id.
     */
    private val userRightFragment: WebViewFragment
        get() = WebViewFragment().apply {
            arguments = bundleOf("url" to AgreementConfig.Urls.userRightUrl)
        }
    private val aiChatFragment by lazy {
        WebViewFragment().apply {
            arguments = bundleOf("url" to AgreementConfig.Urls.aiChatUrl)
        }
    }
    private val checkInFragment: WebViewFragment
        get() = WebViewFragment().apply {
            arguments = bundleOf("url" to AgreementConfig.Urls.checkInUrl)
        }
    private val vipCenterFragment: WebViewFragment
        get() = WebViewFragment().apply {
            arguments = bundleOf("url" to AgreementConfig.Urls.vipCenterUrl)
        }

    /**
     * Kept as given by the observer and compared with == in updateNavItems, which for lists
     * compares element by element, to skip rebuilding when the data is unchanged.
     */
    private var navItems: List<HomeNavBean?>? = null // 存储导航数据，用于判断位置

    /**
     * True until updateNavItems has handled the launch intent once; after that, intents arrive
     * only through onNewIntent.
     */
    private var firstLaunch = true

    /**
     * Records whether the pending-payment banner should show; updateUnpayBanner applies it only on
     * tabs 0 and 4.
     */
    private var waitPayVisible = false

    private var noLoginVisible = false

    /**
     * Shared between updateNavItems, which fills it, and the pager adapter, which reads its size
     * and items directly; fragments[i] is always the page for menu item i.
     */
    private val fragments = mutableListOf<Fragment>()

    override fun bindView() = ActivityMainBinding.inflate(layoutInflater)


    /**
     * Binds the float service only when overlay permission is already granted, and preloads phone
     * info for one-key login only when logged out; the callback ignores the result.
     */
    override fun initData() {
        super.initData()
        // 有悬浮窗权限时显示悬浮窗
        if (Settings.canDrawOverlays(this)) {
            FloatWindowManager.getInstance().controller.bindFloatService()
        }
        // 预加载手机号
        if (!isLoggedIn()) {
            OneKeyLoginManager.getInstance().getPhoneInfo { _, _ -> }
        }
        onBackPressedDispatcher.addCallback(BackToHomeCallback())
        // While the soft keyboard is open (height > 0), the bottom bar and its hot and shadow
        // images are hidden so they don't sit above the keyboard.
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            viewBinding.navBottom.visibility = if (height > 0) View.GONE else View.VISIBLE
            viewBinding.ivHot.visibility = if (height > 0) View.GONE else View.VISIBLE
            viewBinding.ivShadow.visibility = if (height > 0) View.GONE else View.VISIBLE
        }
        AiPageConfig.setMainTabShow(true)
    }

    override fun initView() {
        super.initView()
        // Registered here and unregistered in onDestroy; onMessageEvent receives on the main
        // thread.
        EventBus.getDefault().register(this)
        KeyboardUtils.fixAndroidBug5497(this)

        // 初始化ViewPager
        viewBinding.viewPager.isUserInputEnabled = false
        // The pager doesn't save or restore its own state, so after recreation its pages come only
        // from the fragments list that updateNavItems rebuilds.
        viewBinding.viewPager.isSaveEnabled = false
        viewBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = fragments.size

            override fun createFragment(position: Int) = fragments[position]

            // A fragment that stays in the list keeps its id across rebuilds, so the adapter can
            // keep it; getter-built pages get new ids each rebuild.
            override fun getItemId(position: Int): Long {
                // 返回一个与Fragment绑定且稳定的唯一ID
                return fragments[position].hashCode().toLong()
            }

            // Called by FragmentStateAdapter after notifyDataSetChanged to decide which existing
            // fragments to keep; ids no longer in the list are removed.
            override fun containsItem(itemId: Long): Boolean {
                // 检查传入的itemId是否存在于当前的fragments列表中
                return fragments.map { it.hashCode().toLong() }.contains(itemId)
            }
        }

        // Any value other than true, null included, disables the bar, its click handling and every
        // menu item.
        AppConfigStore.addEnabledListener {
            viewBinding.navBottom.isEnabled = it == true
            viewBinding.navBottom.isClickable = it == true
            viewBinding.navBottom.menu.forEach { item ->
                item.isEnabled = it == true
            }
        }

        // 底部导航监听
        viewBinding.navBottom.setOnItemSelectedListener { item ->
            val now = System.currentTimeMillis()
            // Returning false leaves the selection unchanged, so a tap within 500 ms of the
            // previous accepted one doesn't move the highlight.
            if (now - lastNavClickTime > 500L) {
                lastNavClickTime = now
                // 根据实际Order值找到Fragment位置
                // 注意：item.order 现在就是我们设置的 bean.sort
                val targetIndex = navItems?.indexOfFirst {
                    it?.sort == item.order
                } ?: -1

                switchTab(targetIndex)
                true
            } else false
        }

        // 去掉图标着色
        viewBinding.navBottom.setItemIconTintList(null)

        viewBinding.loginBg.setOnDebouncedClick {
            StatisticsReporter.trackEvent("homePage", "click", 3)
            // Maps the current page to the tab the login dialog opens on: position 0 to 0, 1 to 5,
            // 4 to 2, and any other position to 0.
            val index = when (currentTabIndex) {
                MAIN_INDEX -> 0
                MARKET_INDEX -> 5
                MINE_INDEX -> 2
                else -> 0
            }
            openLoginTab(index)
        }

        viewBinding.rlUnPay.setOnDebouncedClick {
            val value = mainViewModel.waitPayData.value
            StatisticsReporter.trackEvent("waitPayBanner", "click", value?.activityAttributes ?: 0, value?.memberTemplateId ?: 0)
            // Both conditions are true only when value is non-null, which lets value be used
            // directly inside. Orders that can't be paid or whose package changed open the
            // check-in page for clock activities and the VIP center otherwise.
            if (value?.canNotPay() == true || value?.memberPackageModified == true) {
                if (value.activityIsClock()) {
                    openWebView(this, AgreementConfig.Urls.checkInUrl)
                } else {
                    openWebView(this, AgreementConfig.Urls.vipCenterUrl)
                }
            } else {
                startPayment()
                StatisticsReporter.trackEvent(StatisticsReporter.TrackEvent.payClick, 8)
            }
        }
    }

    /** 开始支付 */
    private fun startPayment() {
        // A missing pending order yields zeros for the template and package ids and for the pay
        // type.
        val value = mainViewModel.waitPayData.value
        val noLogin = !isLoggedIn()
        loadingDialog.show()
        val params = hashMapOf<String, Any>()
        params["templateId"] = value?.memberTemplateId ?: 0
        params["packageId"] = value?.memberPackageId ?: 0
        // Auto-renew orders always use pay type 2; others use the order's default payment, or 0
        // when it is missing.
        params["payType"] = if (value?.auto() == true) 2 else value?.defaultPayment ?: 0
        params["scene"] = 1
        params["orderSourceFrom"] = 15
        if (value?.activityIsBuyOneGetOne() == true) {
            params["giveAway"] = true
        }

        // The result comes back through payParamLiveData, observed in bindData, which launches the
        // actual payment.
        payViewModel.createOrder(noLogin, params)

        // The loading dialog closes after a fixed 2 seconds whatever the order request does;
        // lifecycleScope cancels this if the activity is destroyed first.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(2000)
            withContext(Dispatchers.Main) {
                loadingDialog.dismiss()
            }
        }
    }

    override fun bindData() {
        super.bindData()
        mainViewModel.waitPayData.observe(this) {
            // The banner is shown when the order has a package id; a null order, or one without a
            // package id, hides it. The background and text are refreshed only while it is shown.
            updateUnpayBanner(it?.memberPackageId != null)
            if (waitPayVisible) {
                StatisticsReporter.trackEvent("waitPayBanner", "show", it?.activityAttributes ?: 0, it?.memberTemplateId ?: 0)
                viewBinding.rlUnPay.background = it?.bg()
                updateWaitPayBanner(it)
            }
        }
        payViewModel.payParamLiveData.observe(this) {
            val value = mainViewModel.waitPayData.value
            StatisticsReporter.trackEvent("payPage", "startPay", 15, value?.memberPackageId ?: 0, value?.packageType ?: 0)

            // Uses the same pay-type rule as startPayment, so the order and the pay call agree: 2
            // for auto-renew, else the default payment or 0.
            val payMode = if (value?.auto() == true) {
                2
            } else {
                value?.defaultPayment ?: 0
            }
            // PayResultListener hides the banner on success; onResume reloads the pending order.
            PayClientHolder.client.addListener(PayResultListener(this, value))
                .pay(PayRequest(payMode, it?.first, it?.second))
        }
        // A null update result means no update, so the AI popup is checked at once; otherwise the
        // update dialog, at priority 100, goes first and the AI check runs when it closes.
        mainViewModel.updateData.observe(this) {
            if (it == null) {
                checkAiPopup()
            } else {
                loadingDialog.dismiss()
                showPriorityDialog(UpdateDialog(it) {
                    // 关闭更新弹窗后，检查AI弹窗
                    checkAiPopup()
                }.apply { priorityConfig.setPriority(100) }, true)
            }
        }
        // A VIP status, or a member flag for a logged-out user, hides the float icon and clears
        // its flag.
        mainViewModel.vipStatus.observe(this) {
            val vip = it?.first?.isVip() == true
            if (vip) {
                floatIconVisible = false
                viewBinding.ivFloatIcon.visibility = View.GONE
            }
        }
        mainViewModel.userWithoutLogin.observe(this ) {
            if (it?.member == true) {
                floatIconVisible = false
                viewBinding.ivFloatIcon.visibility = View.GONE
            }
        }
        mainViewModel.navList.observe(this) {
            // The !! throws if the nav list is posted as null.
            updateNavItems(it!!)
        }
    }

    /** 加载底部导航栏数据 */
    private fun updateNavItems(items: List<HomeNavBean?>) {
        // Each code is mapped through tabIndexForCode and reported before the equality check, so
        // the stats are sent even when the list is unchanged.
        items.map { it?.code ?: "" }
            .map { tabIndexForCode(it) }
            .forEach {
                StatisticsReporter.setIntStat("bottomGuide", it)
            }

        // 如果数据没变，则不进行任何操作
        if (navItems == items) {
            return
        }

        navItems = items
        // 清空旧状态，防止数据错乱
        fragments.clear()

        val menu = viewBinding.navBottom.menu
        // All menu items are added in group 0, so this removes the whole previous menu before it
        // is rebuilt.
        menu.removeGroup(0)
        // 循环遍历数据，动态添加Item和对应的Fragment
        items.forEach { bean ->
            when (bean?.code) {
                // Menu position and the fragments index grow together, so menu item i always
                // matches page i, and its item id is i. Codes that match no branch add neither.
                TabType.HOME_PAGE.code -> {
                    menu.add(0, fragments.size, bean.sort, bean.name).setIcon(R.drawable.tab_home)
                    fragments.add(mainFragment)
                }
                TabType.STYLE_STORE.code -> {
                    menu.add(0, fragments.size, bean.sort, bean.name).setIcon(R.drawable.tab_market)
                    fragments.add(styleStoreFragment)
                }
                TabType.AI_CHAT.code -> {
                    menu.add(0, fragments.size, bean.sort, bean.name).setIcon(R.drawable.tab_capture)
                    fragments.add(aiChatFragment)
                }
                TabType.CHECK_IN.code -> {
                    menu.add(0, fragments.size, bean.sort, bean.name).setIcon(R.drawable.tab_zero)
                    fragments.add(checkInFragment)
                }
                TabType.VIP_CENTER.code -> {
                    menu.add(0, fragments.size, bean.sort, bean.name).setIcon(R.drawable.tab_vip)
                    fragments.add(vipCenterFragment)
                }
                TabType.KEYBOARD.code -> {
                    menu.add(0, fragments.size, bean.sort, bean.name).setIcon(R.drawable.tab_keyboard)
                    fragments.add(MyKeyboardFragment(false))
                }
                TabType.USER_CENTER.code -> {
                    menu.add(0, fragments.size, bean.sort, bean.name).setIcon(R.drawable.tab_mine)
                    fragments.add(userCenterFragment)
                }
                TabType.USER_RIGHT.code -> {
                    menu.add(0, fragments.size, bean.sort, bean.name).setIcon(R.drawable.tab_zero)
                    fragments.add(userRightFragment)
                }
            }
        }

        // Keeps every page alive offscreen; coerceAtLeast(1) avoids passing 0 when no code
        // matched.
        viewBinding.viewPager.offscreenPageLimit = fragments.size.coerceAtLeast(1)
        viewBinding.viewPager.adapter?.notifyDataSetChanged()

        // 屏蔽底部导航的长按
        val bottomNav = viewBinding.navBottom
        bottomNav.menu.apply {
            for (i in 0 until size()) {
                val item = getItem(i)
                // Bottom navigation item views carry the menu item id; consuming the long click
                // stops the default long-press on each tab.
                bottomNav.findViewById<View>(item.itemId).setOnLongClickListener { true }
            }
        }

        // 重新设置当前选中项，避免重置后状态错乱
        if (currentTabIndex < menu.size()) {
            viewBinding.navBottom.menu.getItem(currentTabIndex).isChecked = true
        }

        checkTabBanner()
        // The hot image appears only when the nav list contains the AI chat code.
        viewBinding.ivHot.visibility = if (items.any { it?.code == TabType.AI_CHAT.code }) View.VISIBLE else View.GONE
        // 在所有UI设置完成后，再处理Intent
        if (firstLaunch) {
            handleIntent(intent, firstLaunch)
            firstLaunch = false
        }
        // Schedules the AI tab hint on every rebuild that changed the nav list, unless the AI page
        // has already been visited.
        checkAiTabHint(true)
    }

    /** 加载活动浮标 */
    private fun checkTabBanner() {
        // The callback is stored on the shared main fragment, which calls it with the activity
        // package. Type 2 and type 3 choose different animation assets and any other type hides
        // the icon; it is shown only while the main tab is shown.
        mainFragment.activityPackageCallback = { entity ->
            activityPackage = entity
            when (entity?.type) {
                2 -> {
                    floatIconVisible = true
                    viewBinding.ivFloatIcon.imageAssetsFolder = "zero_vip/images"
                    viewBinding.ivFloatIcon.setAnimation("zero_vip/data.json")
                }

                3 -> {
                    floatIconVisible = true
                    viewBinding.ivFloatIcon.imageAssetsFolder = "buy_one_get_one/images"
                    viewBinding.ivFloatIcon.setAnimation("buy_one_get_one/data.json")
                }

                else -> {
                    floatIconVisible = false
                }
            }
            floatIconVisible = floatIconVisible && AiPageConfig.isMainTabShown()
            viewBinding.ivFloatIcon.visibility = if (floatIconVisible) View.VISIBLE else View.GONE
            if (floatIconVisible) {
                // The last value, 1, matches what switchTab sends when the icon is shown from
                // position 0.
                StatisticsReporter.trackEvent("iconPage", "show", entity?.type ?: 0, entity?.activityPackage?.id ?: 0, 1)
            }
            viewBinding.ivFloatIcon.setOnDebouncedClick {
                StatisticsReporter.trackEvent("iconPage", "click", entity?.type ?: 0, entity?.activityPackage?.id ?: 0, 1)
                openWebView(this, AgreementConfig.Urls.vipCenterUrl)
            }
        }
    }

    /** 检查AI tab状态 */
    private fun checkAiTabHint(show: Boolean) {
        // 只有在未访问过AI页时，才决定是否显示提示
        if (!SpUtils.getBoolean("visitAiPage", false)) {
            // With show true the hint is posted 5 s later; with show false and the capture
            // position current, the visited flag is saved and the hint removed. Once the flag is
            // saved, neither branch runs again.
            if (show) {
                // 延迟5秒后显示提示
                val aiTabView = viewBinding.aiTab.root
                aiTabView.postDelayed({
                    showAiTabHint(aiTabView)
                }, 5000L)
            } else if (currentTabIndex == CAPTURE_INDEX) {
                //  一旦用户首次访问AI页面，立刻标记并隐藏
                SpUtils.putBoolean("visitAiPage", true)

                val aiTabView = viewBinding.aiTab.root
                // 恢复默认的底部导航状态
                val captureMenuItem = viewBinding.navBottom.menu.takeIf { it.size() > CAPTURE_INDEX }?.getItem(CAPTURE_INDEX) ?: return
                captureMenuItem.setIcon(R.drawable.tab_capture)
                captureMenuItem.title = "截图帮回"
                // 隐藏自定义提示
                aiTabView.visibility = View.GONE
                aiTabView.clearAnimation()
            }
        }
    }

    /**检查ai引导弹窗 */
    private fun checkAiPopup() {
        // If the AI guide is not shown, the view model's popup check runs with callbacks that set
        // the dialog-showing flag to true and false; if it is shown, both the popup and dialog
        // flags are set.
        AiGuideLauncher.checkAndShow(this, "0", { isShow ->
            LogUtils.e("是否展示AI弹窗----->$isShow")
            if (!isShow) {
                mainViewModel.checkPopup(1, { AiPageConfig.setDialogShowing(true) }, { AiPageConfig.setDialogShowing(false) })
            } else {
                AiPageConfig.setPopupShowing(true)
                AiPageConfig.setDialogShowing(true)
            }
        }, this)
    }

    /**
     * 隐藏截图tab的图标和标题，显示AI引导条并播放动画
     */
    private fun showAiTabHint(aiTabView: ConstraintLayout) {
        // Clears the capture tab's icon and title so the animated strip can appear in their place;
        // without a capture item nothing is shown.
        val captureMenuItem = viewBinding.navBottom.menu.takeIf { it.size() > CAPTURE_INDEX }?.getItem(CAPTURE_INDEX) ?: return
        captureMenuItem.setIcon(null)
        captureMenuItem.title = ""
        // 显示长条形的view
        aiTabView.visibility = View.VISIBLE
        aiTabView.startRotateShake(500L, 100L)
    }

    /** 刷新待支付和导航数据 */
    override fun onResume() {
        super.onResume()
        // Runs on every resume; the nav observer's equality check prevents a rebuild when the
        // reloaded list is unchanged.
        mainViewModel.loadWaitPayOrder()
        mainViewModel.loadHomeNav()
    }

    /** 切换tab */
    private fun switchTab(tab: Int) {
        // Rejects -1 (not found) and positions past the last page. Asking for the current tab
        // returns before any stats or UI change.
        if (tab > fragments.size - 1 || tab == -1) return
        if (currentTabIndex == tab) return

        viewBinding.navBottom.visibility = View.VISIBLE
        viewBinding.ivHot.visibility = View.VISIBLE
        viewBinding.ivShadow.visibility = View.VISIBLE

        val code = navItems?.getOrNull(tab)?.code ?: ""
        // tabIndexForCode turns the nav code into the stat value; for example, the style store
        // code gives 2 and an unknown code gives 0.
        StatisticsReporter.trackEventInt("bottomGuide", tabIndexForCode(code))

        // The float icon is hidden on position 4 even when it is enabled, but the show event below
        // is still tracked; its last value is 1 for position 0 and 2 otherwise.
        viewBinding.ivFloatIcon.visibility = if (floatIconVisible && tab != MINE_INDEX) View.VISIBLE else View.GONE
        if (floatIconVisible) {
            StatisticsReporter.trackEvent("iconPage", "show", activityPackage?.type ?: 0, activityPackage?.activityPackage?.id ?: 0, if (tab == MAIN_INDEX) 1 else 2)
        }

        currentTabIndex = tab
        viewBinding.navBottom.menu.getItem(tab).isChecked = true

        viewBinding.viewPager.setCurrentItem(tab, false)

        // Re-applies the saved banner flag so the banners follow the new position; it also tracks
        // the banner events again when a pending order exists.
        updateUnpayBanner(waitPayVisible)
        // Page events are chosen by position: 1 and 4 have names, and every other position tracks
        // an empty name.
        val event = when(tab) {
            1 -> "styleStorePage"
            4 -> "userCenterPage"
            else -> ""
        }
        StatisticsReporter.track(event)
        postEvent("TAB_BAR_CLICK")
        // An update check runs on moving to position 0 only while AiPageConfig reports the main
        // tab as not shown.
        if (!AiPageConfig.isMainTabShown() && tab == MAIN_INDEX) {
            checkUpdate()
        }
        // Marks the AI page as visited when the new position is the capture tab.
        checkAiTabHint(false)
    }

    /**检查更新 */
    private fun checkUpdate() {
        loadingDialog.show()
        LogUtils.e("检查更新")
        // The loading dialog opened above is closed only in this callback, which also records that
        // the update check ran.
        mainViewModel.checkUpdate {
            AiPageConfig.setUpdateChecked(true)
            loadingDialog.dismiss()
        }
    }

    /** 处理intent */
    private fun handleIntent(intent: Intent?, firstLaunch: Boolean = false) {
        // An explicit "index" extra is applied first; a tab code found in navItems then switches
        // again, so the code wins when both are present.
        val tab: Int = intent?.getIntExtra("index", -1) ?: -1
        if (tab != -1) {
            switchTab(tab)
        }

        val tabCode = intent?.getStringExtra(TAB_CODE).orEmpty()
        val index = navItems?.indexOfFirst { it?.code == tabCode } ?: -1
        if (index != -1) {
            val aiTab = intent?.getIntExtra(AI_ASSISTANT_TAB, -1)
            // The AI source is saved unless the extra is missing (-1); it is null only when the
            // intent itself is null.
            if (aiTab == null || aiTab != -1) {
                AiPageConfig.setAiSource(aiTab)
            }

            switchTab(index)
            // Opening a tab from an intent clears every queued and current priority dialog and
            // turns off the pending popup, so nothing covers the chosen tab.
            getAllPendingDialog().forEach {
                dismissByUuid(it.config.uuid, true)
            }
            dismissCurrentDialog(true)
            mainViewModel.setNeedShowPopup(false)
        } else if (tabCode == TabType.USER_RIGHT.code) {
            // 用户权益
            openWebView(this, AgreementConfig.Urls.userRightUrl)
        } else if (tabCode == TabType.STYLE_STORE.code) {
            // 样式商城
            openWebView(this, AgreementConfig.Urls.styleStoreUrl)
        } else if (tabCode == TabType.AI_CHAT.code) {
            // AI
            openWebView(this, AgreementConfig.Urls.aiChatUrl)
        } else if (tabCode == TabType.CHECK_IN.code) {
            // 打卡
            openWebView(this, AgreementConfig.Urls.checkInUrl)
        } else if (tabCode == TabType.VIP_CENTER.code) {
            // Vip
            openWebView(this, AgreementConfig.Urls.vipCenterUrl)
        } else if (tabCode == TabType.KEYBOARD.code) {
            // 我的键盘
            ActivityUtils.startActivity(MyStyleActivity::class.java)
        }
        LogUtils.e(intent)
        // The Uri is turned into a string, so a null intent or data becomes "null" and falls
        // through to the else branch.
        if ("${intent?.data}" == "ShortcutManager") {
            // 快捷方式
            AiPageConfig.setShortcutFlag(false)
            AiPageConfig.setUpdateChecked(false)
            val clickIndex = intent?.getIntExtra("clickIndex", 0) ?: 0
            StatisticsReporter.trackEventInt("uninstallPage", clickIndex)
            // The intercept page opens only when a VIP price is returned.
            mainViewModel.loadInterceptVipPrice {
                it?.let { vipPrice -> InterceptorVipActivity.start(this, vipPrice) }
            }
        } else {
            LogUtils.e(tabCode)
            // Only the launch intent reaches this. Without a tab code, a first entry that hasn't
            // visited the AI page opens the capture position, then an update check runs; with a
            // code, the update flag is cleared instead.
            if (firstLaunch) {
                if (tabCode.isEmpty()) {
                    if (AiPageConfig.isFirstEntry() && !SpUtils.getBoolean("visitAiPage", false)) {
                        switchTab(CAPTURE_INDEX)
                    }
                    checkUpdate()
                } else {
                    AiPageConfig.setUpdateChecked(false)
                }
            }
        }
    }

    /** 监听事件 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent?) {
        LogUtils.e(messageEvent)
        // A null event or an unknown key does nothing.
        when (messageEvent?.mKey) {
            "token_expire" -> {
                switchTab(MAIN_INDEX)
                // Finishes every activity above this one, keeping this activity, so the user lands
                // back on the home position.
                ActivityUtils.finishToActivity(MainActivity::class.java, false)
                SpUtils.remove("token_user")
                clearLoginPending()
                WebCacheCleaner.INSTANCE.clearWebData()

                //退出登录，立马刷新待支付
                mainViewModel.loadWaitPayOrder()
            }

            "login_back" -> {
                switchTab(MAIN_INDEX)
                ActivityUtils.finishToActivity(MainActivity::class.java, false)
                clearLoginPending()
                WebCacheCleaner.INSTANCE.clearWebData()
            }

            "ime_login" -> {
                // Both keyboard and float-window login requests open the login dialog on tab 4.
                openLoginTab(4)
            }

            "float_login" -> {
                openLoginTab(4)
            }

            "login_cancel" -> {
                clearLoginPending()
            }
            "login_succeed" -> {
                // 处理登录成功
                mainViewModel.loadWaitPayOrder()
                mainViewModel.loadHomeNav()
            }

            // 切换tab
            "changeHomeIndex" -> {
                // An Int is used as a position and bounds-checked by switchTab; a String is looked
                // up as a nav code; any other type, or a code not found, gives -1 and nothing
                // happens.
                val targetIndex = when (val data = messageEvent.mData) {
                    is Int -> data // 保持对直接传入 Int 的兼容
                    is String -> { // 处理传入 String code 的情况
                        navItems?.indexOfFirst { it?.code == data } ?: -1
                    }
                    else -> -1
                }

                if (targetIndex != -1) {
                    switchTab(targetIndex)
                    ActivityUtils.finishToActivity(MainActivity::class.java, false)
                }
            }

            // 显示/隐藏底部导航
            "mainTabShow" -> {
                // Anything that isn't a Boolean is ignored, leaving the bar as it is.
                val isShow = messageEvent.mData as? Boolean
                if (isShow != null) {
                    viewBinding.navBottom.visibility = if (isShow) View.VISIBLE else View.GONE
                    viewBinding.ivHot.visibility = if (isShow) View.VISIBLE else View.GONE
                    viewBinding.ivShadow.visibility = if (isShow) View.VISIBLE else View.GONE
                }
            }

            // 打开会员服务协议
            "vip_protocol" -> {
                openWebView(this, AgreementConfig.Urls.membershipUrl(), "会员服务协议")
            }

            // 打开看广告页面
            "to_guide_use_watch_reward" -> {
                openRewardPage(this, click = true)
            }

            // 检查更新
            "UNINSTALL_PAGE_CLOSE" -> {
                checkUpdate()
            }

            "ime_pay" -> {
                // 跳转到支付页面
                (messageEvent.mData as? Pair<*,*>)?.let { pair ->
                    openWebView(ActivityUtils.getTopActivity(), ApiClient.alternateBaseUrl + "/#/paymentApp?payParam=${pair.first}&payType=${pair.second}", "支付")
                }
            }
        }
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        if (navItems == null) {
            // 如果 navItems 还没加载，则主动加载，之后 updateNavItems 会处理 intent
            mainViewModel.loadHomeNav()
        } else {
            // 只有在 navItems 已加载的情况下，才在这里处理 intent
            this.handleIntent(intent, false)
        }
    }

    /**
     * The AI popup and dialog flags are reset before super.onDestroy; EventBus is unregistered
     * after it.
     */
    override fun onDestroy() {
        AiPageConfig.setPopupShowing(false)
        AiPageConfig.setDialogShowing(false)
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Maps nav codes to stat values that differ from pager positions; for example, user center is
     * 1 and any unknown code is 0.
     */
    private fun tabIndexForCode(code: String): Int = when (code) {
        TabType.STYLE_STORE.code -> 2
        TabType.AI_CHAT.code -> 4
        TabType.CHECK_IN.code -> 3
        TabType.VIP_CENTER.code -> 5
        TabType.KEYBOARD.code -> 6
        TabType.USER_CENTER.code -> 1
        TabType.USER_RIGHT.code -> 7
        else -> 0
    }

    /**
     * A touch that lifts within 10 px of where it went down counts as a tap; for example, down at
     * y=300 and up at y=306 gives 6. On the target channel such a tap opens the login dialog and
     * consumes the UP, so children that saw the DOWN never complete their click.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            touchDownY = ev.y
        }
        if (ev?.action == MotionEvent.ACTION_UP) {
            val deltaY = abs(ev.y - touchDownY)
            if (deltaY < 10f) {
                if (isTargetChannel()) {
                    openLoginTab(0)
                    return true
                }
            }
            return super.dispatchTouchEvent(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Y of the latest ACTION_DOWN, read on the following ACTION_UP.
     */
    private var touchDownY = 0f

    /**
     * 打开登录弹窗并定位到指定 Tab
     *
     * @param tabIndex 要定位到的 Tab 索引
     */
    private fun openLoginTab(tabIndex: Int) {
        LoginDialogHelper.showLoginDialog(this, tabIndex)
    }

    /** 待支付处理 */
    fun updateUnpayBanner(show: Boolean) {
        // The pending-payment and not-logged-in banners never show together: the login banner
        // needs a logged-out user and no pending order, and both need position 0 or 4.
        waitPayVisible = show
        noLoginVisible = isLoggedIn().not() && waitPayVisible.not()
        val tabValid = (currentTabIndex == MAIN_INDEX) || (currentTabIndex == MINE_INDEX)
        viewBinding.rlUnPay.visibility = if (waitPayVisible && tabValid) View.VISIBLE else View.GONE
        viewBinding.noLogin.visibility = if (noLoginVisible && tabValid) View.VISIBLE else View.GONE
        if (show) {
            StatisticsReporter.trackEvent(StatisticsReporter.TrackEvent.access, 8)
            StatisticsReporter.trackEvent(StatisticsReporter.TrackEvent.payShow, 8)
        }
    }

    /** 显示未支付 */
    private fun updateWaitPayBanner(value: WaitPayData?) {
        // The price tip is hidden for new-clock and buy-one-get-one activities; otherwise it reads
        // like "限时折扣价 仅 0.5元 /天 >" with the price colored.
        if (value?.activityIsNewClock() == true || value?.activityIsBuyOneGetOne() == true) {
            viewBinding.tvUnPayTip.visibility = View.GONE
        } else {
            SpanUtils.with(viewBinding.tvUnPayTip)
                .append("限时折扣价 仅 ")
                .append("${value?.dayPrice?.toPlainNumberString()}元").setForegroundColor(ContextCompat.getColor(this, R.color.color_FF251D))
                .append(" /天 >")
                .create()
            viewBinding.tvUnPayTip.visibility = View.VISIBLE
        }

        // Exactly one of ivGet1 and ivGet2 ends up visible: ivGet1 for new-clock activities,
        // ivGet2 for all others. Each has its animation cleared before the scale effect restarts.
        viewBinding.ivGet1.clearAnimation()
        viewBinding.ivGet1.visibility = View.GONE
        viewBinding.ivGet1.visibility = if (value?.activityIsNewClock() == true) View.VISIBLE else View.GONE
        if (viewBinding.ivGet1.visibility == View.VISIBLE) {
            viewBinding.ivGet1.scale()
        }

        viewBinding.ivGet2.clearAnimation()
        viewBinding.ivGet2.visibility = View.GONE
        viewBinding.ivGet2.visibility = if (value?.activityIsNewClock() != true) View.VISIBLE else View.GONE
        if (viewBinding.ivGet2.visibility == View.VISIBLE) {
            viewBinding.ivGet2.scale()
        }
    }

    private fun clearLoginPending() {
    }

    /**
     * The PriorityDialog callbacks and dismissals are forwarded to the host delegate.
     */
    override fun onDialogEvent(dialog: PriorityDialog, event: Any) {
        priorityHostDelegate.onDialogEvent(dialog, event)
    }

    override fun dismissByUuid(uuid: String, immediately: Boolean) {
        priorityHostDelegate.dismissByUuid(uuid, immediately)
    }

    override fun onCancel(dialog: PriorityDialog) {
        priorityHostDelegate.onCancel(dialog)
    }

    override fun onDismiss(dialog: PriorityDialog) {
        priorityHostDelegate.onDismiss(dialog)
    }

    /**
     * Queue, listener and strategy calls go to the manager delegate; getCurrentPriorityDialog also
     * goes there, while dismissCurrentDialog goes to the host delegate.
     */
    override fun tryShowPendingDialog(pendingDialog: PendingDialogState): Boolean {
        return priorityDelegate.tryShowPendingDialog(pendingDialog)
    }

    override fun registerPriorityDialogListener(listener: PriorityDialogListener) {
        priorityDelegate.registerPriorityDialogListener(listener)
    }

    override fun tryShowNextPendingDialog() {
        priorityDelegate.tryShowNextPendingDialog()
    }

    override fun unregisterPriorityDialogListener(listener: PriorityDialogListener) {
        priorityDelegate.unregisterPriorityDialogListener(listener)
    }

    override fun showPriorityDialog(dialog: PriorityDialog): Boolean {
        return priorityHostDelegate.showPriorityDialog(dialog)
    }

    override fun showPriorityDialog(dialog: PriorityDialog, show: Boolean): Boolean {
        return priorityHostDelegate.showPriorityDialog(dialog, show)
    }

    override fun dismissCurrentDialog(immediately: Boolean) {
        priorityHostDelegate.dismissCurrentDialog(immediately)
    }

    override fun getAllPendingDialog(): List<PendingDialogState> {
        return priorityDelegate.getAllPendingDialog()
    }

    override fun getCurrentPriorityDialog(): PriorityDialog? {
        return priorityDelegate.getCurrentPriorityDialog()
    }

    override fun getUuid(): String {
        return priorityHostDelegate.getUuid()
    }

    override fun getWarpChildFragmentManager(): WarpFragmentManager {
        return priorityHostDelegate.getWarpChildFragmentManager()
    }

    override fun getWarpParentFragmentManager(): WarpFragmentManager {
        return priorityHostDelegate.getWarpParentFragmentManager()
    }

    override fun getPriorityDialogHostDelegate(): PriorityDialogHostDelegate {
        return priorityHostDelegate.getPriorityDialogHostDelegate()
    }

    override fun getPriorityDialogManager(): PriorityDialogManager {
        return priorityDelegate.getPriorityDialogManager()
    }

    override fun setCurrentPriorityStrategy(strategy: PriorityStrategy?) {
        priorityDelegate.setCurrentPriorityStrategy(strategy)
    }

    /**
     * Finishing and starting activities for a result are passed to the host delegate, which
     * returns whether it handled them.
     */
    override fun warpFinish(): Boolean {
        return priorityHostDelegate.warpFinish()
    }

    override fun warpStartActivityForResult(
        intent: Intent,
        requestCode: Int,
        options: Bundle?
    ): Boolean {
        return priorityHostDelegate.warpStartActivityForResult(intent, requestCode, options)
    }

}
