/*
 * Drives the home screen: it wires click handlers, observes the activity-scoped MainViewmodel, and
 * turns its user, check-in, hot-style and activity-package data into views, statistics reports and
 * promotional dialogs. On every resume it reloads the user id and hot styles and recomputes
 * keyboardState from the input-method and overlay-permission state, and later click reports carry
 * that value. Promotional dialogs use this fragment as their priority dialog host, and a VIP or
 * member status closes them through dismissAllDialogs. EventBus messages received between initData
 * and onDestroyView react to login results and tab clicks.
 */
package com.zendelia.miraclekeyboard.ui.fragment

import cn.hx.prioritydialog.DialogHost
import cn.hx.prioritydialog.PriorityDialog
import cn.hx.prioritydialog.DialogManager
import cn.hx.prioritydialog.PriorityDialogHostDelegate
import cn.hx.prioritydialog.PriorityDialogListener
import cn.hx.prioritydialog.PriorityDialogManager
import cn.hx.prioritydialog.DialogManagerImpl
import cn.hx.prioritydialog.PriorityStrategy
import cn.hx.prioritydialog.DialogHostImpl
import android.content.Intent
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import cn.hx.prioritydialog.PendingDialogState
import cn.hx.prioritydialog.WarpFragmentManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SpanUtils
import com.frame.basic.base.ktx.dpToPx
import com.frame.basic.base.ktx.dpToPxInt
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.frame.basic.base.ui.BaseFragment
import com.frame.basic.base.utils.SpUtils
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.FragmentMainBinding
import com.zendelia.miraclekeyboard.bean.ActivityPackageEntity
import com.zendelia.miraclekeyboard.bean.CheckDayEntity
import com.zendelia.miraclekeyboard.http.StatisticsReporter
import com.zendelia.miraclekeyboard.inputmethod.InputMethodHelper
import com.zendelia.miraclekeyboard.ui.activity.KeyBoardAuthActivity
import com.zendelia.miraclekeyboard.ui.activity.MyStyleActivity
import com.zendelia.miraclekeyboard.ui.activity.PersonalityMarketActivity
import com.zendelia.miraclekeyboard.ui.adapter.HomeHotStyleAdapter
import com.zendelia.miraclekeyboard.ui.dialog.BuyOneGetOneDialog
import com.zendelia.miraclekeyboard.ui.dialog.ClockVipDialog
import com.zendelia.miraclekeyboard.ui.dialog.EmotionalGuideDialog
import com.zendelia.miraclekeyboard.ui.dialog.GuidePayDialog
import com.zendelia.miraclekeyboard.ui.dialog.UserRightDialog
import com.zendelia.miraclekeyboard.ui.login.LoginDialogHelper
import com.zendelia.miraclekeyboard.utils.MessageEvent
import com.zendelia.miraclekeyboard.utils.isInputMethodEnabled
import com.zendelia.miraclekeyboard.utils.isLoggedIn
import com.zendelia.miraclekeyboard.utils.openRewardPage
import com.zendelia.miraclekeyboard.utils.openWebView
import com.zendelia.miraclekeyboard.viewmodel.MainViewmodel
import config.AppConfigStore
import config.AgreementConfig.Urls
import loading.LoadingDialog
import toast.ToastUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description 首页
 */
class MainFragment : BaseFragment<FragmentMainBinding>(), DialogManager, DialogHost {

    /**
     * Holds the dialog queue, priority strategy and listeners, and the queue-related overrides
     * below read and change only this object.
     */
    private val priorityDialogManager = DialogManagerImpl()
    private val warpDialogDelegate = DialogHostImpl()

    private val viewModel by activityViewModels<MainViewmodel>()

    private val loadingDialog by lazy { LoadingDialog(requireActivity()) }
    /**
     * Rewritten on every vipStatus update. The hot-style add click reads it to block styleType 2
     * styles for non-VIP users.
     */
    var vip = false
    /**
     * The vipStatus observer reads this flag. When a non-VIP user entity arrives while it is true,
     * the observer clears it and opens the VIP center, so one set leads to at most one redirect.
     * login_cancel also clears it.
     */
    var loginPending = false

    override fun bindView(): FragmentMainBinding =
        FragmentMainBinding.inflate(layoutInflater)

    private val pageName = "homePage"
    /**
     * Reporting code for the keyboard state, rebuilt in onResume: "0" means neither the input
     * method nor overlays are enabled, "2" means overlays only, "1" means the input method only,
     * and "1,2" means both.
     */
    private var keyboardState: String = "0"
    /**
     * Invoked with the triggering entity by the first callback of whichever promotional dialog the
     * activityPackage observer shows. It defaults to a no-op until a caller assigns it.
     */
    var activityPackageCallback: (ActivityPackageEntity) -> Unit = {}

    /**
     * Registration is paired with the unregister in onDestroyView. Without it, onMessageEvent
     * never receives login or tab events.
     */
    override fun initData() {
        super.initData()
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        super.initView()
        viewBinding.clReward.setOnDebouncedClick {
            onCheckInClick()
        }
        viewBinding.btnMyKeyboard.setOnDebouncedClick {
            StatisticsReporter.reportClick(pageName, 2, keyboardState)
            ActivityUtils.startActivity(MyStyleActivity::class.java)
        }
        viewBinding.ivGotoWx.setOnDebouncedClick {
            // When this keyboard is the default input method, the click tries to launch the
            // hard-coded app package, and a launch failure becomes a toast. Otherwise it opens the
            // guide web page instead. Either way the click is reported afterwards.
            if (InputMethodHelper.isDefaultInputMethod()) {
                runCatching { ActivityUtils.startActivity(IntentUtils.getLaunchAppIntent("com.tencent.mm")) }
                    .onFailure {
                        ToastUtils.show("你还未安装微信")
                    }
            } else {
                openWebView(context, Urls.wechatGuideUrl())
            }
            StatisticsReporter.reportExtend(
                "toWechatButton",
                mapOf("extendParam2" to 1),
            )
        }
        viewBinding.banner.setOnDebouncedClick { }
        viewBinding.tvMore.setOnDebouncedClick {
            StatisticsReporter.reportClick(pageName, 6, keyboardState)
            ActivityUtils.startActivity(PersonalityMarketActivity::class.java)
        }
        viewBinding.flTry.setOnDebouncedClick {
            // An empty id goes to openPage, so the reward page opens without a specific style.
            openPage("")
            StatisticsReporter.reportClick(pageName, 12, keyboardState)
        }
        viewBinding.btnIntimacy.setOnDebouncedClick {
            openWebView(context, Urls.intimacyUrl())
            StatisticsReporter.reportClick(pageName, 11, keyboardState)
        }

        // playScanAnimation reads flTry.width, which stays 0 until the view is laid out. The
        // one-second delay runs it after the first frame.
        lifecycleScope.launch {
            delay(1000)
            playScanAnimation()
        }
    }

    override fun onFirstResume() {
        super.onFirstResume()
        LogUtils.e("main  lazyLoad")
    }

    override fun onReResume() {
        super.onReResume()
        LogUtils.e("main  reLoad")
        val appConfigStore = AppConfigStore
        // Loads the type 2 activity package at most while the popup is not yet shown, remote
        // config enables it, and viewModel.enabled is false. The activityPackage observer sets
        // enabled to true for a primary-scene entity, which stops later reloads.
        if (!appConfigStore.isActivityPopupShown() && !viewModel.enabled && appConfigStore.isActivityPopupEnabled()) {
            viewModel.loadActivityPackage(
                type = 2,
                showLoading = { loadingDialog.show() },
                finish = { loadingDialog.dismiss() })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * A logged-out user gets the plain check-in page. A logged-in user only gets a page when the
     * latest check-day entity marks a check-in member: not yet clocked adds launchReward=true,
     * already clocked opens the plain page, and any other state does nothing.
     */
    private fun onCheckInClick() {
        if (!isLoggedIn()) {
            openWebView(requireActivity(), Urls.checkInUrl)
        } else {
            val checkDayEntity = viewModel.vipStatus.value?.second
            if (checkDayEntity?.checkMember == true) {
                if (checkDayEntity.noClock()) {
                    StatisticsReporter.reportEvent(pageName, "checkInClick", 2)
                    openWebView(
                        requireActivity(),
                        "${Urls.checkInUrl}?launchReward=true",
                    )
                } else if (checkDayEntity.clocked()) {
                    StatisticsReporter.reportEvent(pageName, "checkInClick", 3)
                    openWebView(requireActivity(), Urls.checkInUrl)
                }
            }
        }
    }

    /**
     * The adapter attaches itself to llHot the first time it is accessed, which happens in the
     * hotStyles or vipStatus observer.
     */
    private val hotStyleAdapter by lazy {
        HomeHotStyleAdapter().apply {
            addChildClickViewIds(R.id.tv_add)
            setOnItemChildClickListener { _, _, position ->
                val style = getItem(position)
                // A status of 2 makes the child click an add action, and any other status opens
                // the reward page for that style id.
                if (style.status == 2) {
                    if (isLoggedIn()) {
                        // styleType 2 is reserved for VIP users, so a non-VIP user is sent to the
                        // VIP center instead of adding the style.
                        if (style.styleType == 2 && !vip) {
                            ToastUtils.show("会员专属风格")
                            openWebView(this@MainFragment.context, Urls.vipCenterUrl)
                        } else {
                            viewModel.addHotStyle(style.id)
                            StatisticsReporter.reportClick(pageName, 9, keyboardState)
                        }
                    } else {
                        openLogin()
                    }
                } else {
                    openPage(style.id.toString())
                    StatisticsReporter.reportClick(pageName, 10, keyboardState)
                }
            }
            viewBinding.llHot.adapter = this
        }
    }

    override fun bindData() {
        super.bindData()
        // Acts only for a non-member entity that carries a package with at least one membership
        // package. A null entity or an empty package list shows nothing.
        viewModel.activityPackage.observe(viewLifecycleOwner) { entity: ActivityPackageEntity? ->
            if (entity != null && entity.member == false && entity.activityPackage != null && !entity.activityPackage.membershipPackages.isNullOrEmpty()) {
                if (entity.primaryScene()) {
                    viewModel.enabled = true
                }
                // The checks run in order (clock VIP, buy-one-get-one, default, rights), so only
                // the first matching dialog is shown. Each dialog gets this fragment as its host,
                // and dismissAllDialogs closes it by the same name.
                if (entity.clockVip()) {
                    ClockVipDialog.show(
                        childFragmentManager,
                        entity.activityPackage.id,
                        entity.activityPackage,
                        entity.primaryScene(),
                        { activityPackageCallback(entity) },
                        { },
                        this,
                    )
                } else if (entity.buyOneGetOneVip()) {
                    BuyOneGetOneDialog.show(
                        childFragmentManager,
                        entity.activityPackage.id,
                        entity.activityPackage,
                        entity.primaryScene(),
                        { activityPackageCallback(entity) },
                        { },
                        this,
                    )
                } else if (entity.defaultVip()) {
                    GuidePayDialog.show(
                        childFragmentManager,
                        entity.activityPackage,
                        entity.primaryScene(),
                        { activityPackageCallback(entity) },
                        { },
                        this,
                    )
                } else if (entity.rightsVip()) {
                    UserRightDialog.show(
                        childFragmentManager,
                        entity.activityPackage,
                        entity.primaryScene(),
                        { activityPackageCallback(entity) },
                        { },
                        this,
                    )
                }
            }
        }
        // Hides the hot-style header and the "more" link when the list is null or empty, then
        // replaces the adapter contents.
        viewModel.hotStyles.observe(this) {
            viewBinding.ivHotStyle.isVisible = !it.isNullOrEmpty()
            viewBinding.tvMore.isVisible = !it.isNullOrEmpty()
            hotStyleAdapter.setList(it)
        }
        // The value is a pair: first is the auth entity and second is the check-day entity. Either
        // one may be null.
        viewModel.vipStatus.observe(viewLifecycleOwner) {
            val authEntity = it.first
            val checkDayEntity = it.second
            val checkDay = checkDayEntity?.checkMember == true
            // A VIP user no longer needs the promotional dialogs. The emotional guide shows only
            // while the fragment is resumed, and the pending flag is cleared before showing so the
            // guide appears once.
            if (authEntity?.isVip() == true) {
                dismissAllDialogs()
                if (lifecycle.currentState === Lifecycle.State.RESUMED) {
                    if (AppConfigStore.isEmotionalGuidePending()) {
                        AppConfigStore.setEmotionalGuidePending(false)
                        showEmotionalGuide()
                    }
                }
            }
            authEntity?.run {
                // Stores the user's sex as a string in shared preferences each time an auth entity
                // arrives.
                SpUtils.put("sex", sex.toString())
            }
            vip = authEntity?.isVip() == true
            hotStyleAdapter.avatarUrl = authEntity?.headImg
            // Also sets clReward visibility from checkDay. userWithoutLogin writes the same view,
            // so the observer that fires last decides what is shown.
            updateRewardView(checkDayEntity, checkDay)
            if (checkDay) {
                StatisticsReporter.reportPageShow(pageName, "checkInShow")
            }

            if (authEntity != null && !authEntity.isVip() && loginPending) {
                loginPending = false
                openWebView(requireActivity(), Urls.vipCenterUrl)
            }
        }
        // Applies the same close-and-guide step as vipStatus, but uses the member flag of the
        // not-logged-in user record.
        viewModel.userWithoutLogin.observe(viewLifecycleOwner) {
            if (it?.member == true) {
                dismissAllDialogs()
                if (lifecycle.currentState === Lifecycle.State.RESUMED) {
                    if (AppConfigStore.isEmotionalGuidePending()) {
                        AppConfigStore.setEmotionalGuidePending(false)
                        showEmotionalGuide()
                    }
                }
            }
            // The reward card shows only when the user is both a member and a check-in member. A
            // null value hides it, and the text below is then fixed.
            viewBinding.clReward.isVisible = it?.member == true && it.checkInMember == true
            viewBinding.clReward.layoutParams =
                (viewBinding.clReward.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // Logged-in layouts get an 18dp bottom margin and logged-out ones 50dp,
                    // matching updateRewardView.
                    bottomMargin = dpToPx(if (isLoggedIn()) 18f else 50f)
                }
            viewBinding.tvRewardNum.text = "您已开通打卡会员"
            viewBinding.tvRewardButton.text = getString(R.string.activate)
            viewBinding.tvRewardTip.isVisible = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on each resume, so the intimacy button text and the hot-style list follow
        // changes made on other screens.
        viewModel.loadUserId {
            viewBinding.btnIntimacy.text = it
        }
        viewModel.loadHotStyles()
        // Chooses the button text and the guide animation assets for the current input-method
        // state, and rebuilds keyboardState before the page-state report uses it.
        val inputMethodEnabled = isInputMethodEnabled()
        if (inputMethodEnabled) {
            viewBinding.tvAuth.text = "体验键盘"
            viewBinding.lavGuide.setImageAssetsFolder("home_chat/images")
            viewBinding.lavGuide.setAnimation("home_chat/data.json")
            keyboardState = "1"
            if (PermissionUtils.isGrantedDrawOverlays()) {
                keyboardState += ",2"
            }
            StatisticsReporter.reportExtendShow("toWechatButton", mapOf("extendParam2" to 1))
            viewBinding.ivGotoWx.isVisible = true
            viewBinding.btnMyKeyboard.isInvisible = true
        } else {
            viewBinding.tvAuth.text = "开启键盘"
            viewBinding.lavGuide.setImageAssetsFolder("open_keyboard/images")
            viewBinding.lavGuide.setAnimation("open_keyboard/data.json")
            keyboardState = if (PermissionUtils.isGrantedDrawOverlays()) "2" else "0"
            viewBinding.ivGotoWx.isVisible = false
            viewBinding.btnMyKeyboard.isVisible = true
        }
        StatisticsReporter.reportPageState(pageName, keyboardState)
        viewBinding.lavGuide.playAnimation()
        StatisticsReporter.reportPageShow("aiChatPage", "bannerShow", mapOf("extendParam1" to 1))
    }

    /**
     * Fills the check-in card from a possibly null entity. checkDay alone decides visibility, and
     * the text setters accept null values.
     */
    private fun updateRewardView(checkDayEntity: CheckDayEntity?, checkDay: Boolean) {
        viewBinding.clReward.isVisible = checkDay
        viewBinding.clReward.layoutParams =
            (viewBinding.clReward.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomMargin = dpToPx(if (isLoggedIn()) 18f else 50f)
            }

        viewBinding.tvRewardTip.text = checkDayEntity?.clock()
        viewBinding.tvRewardButton.text = checkDayEntity?.btnText()
        viewBinding.tvRewardTip.isVisible = true
        // The play icon shows only when clocked() returns exactly false, so a null entity hides
        // it.
        viewBinding.ivPlay.isVisible = checkDayEntity?.clocked() == false

        // In SpanUtils, setForegroundColor and setFontSize style the segment appended just before
        // them. Here that is the "0" amount and the duration segment, each at 19sp.
        SpanUtils.with(viewBinding.tvRewardNum)
            .append("已参与")
            .append("0")
            .setForegroundColor(ContextCompat.getColor(requireActivity(), R.color.color_fff500))
            .setFontSize(19, true)
            .append("元得")
            .apply {
                // An expiryDay of -1 means permanent. Any other value is printed as a day count,
                // so 7 becomes "7天".
                if (checkDayEntity?.expiryDay == -1) {
                    append("永久")
                } else {
                    append("${checkDayEntity?.expiryDay}天")
                }
            }
            .setForegroundColor(ContextCompat.getColor(requireActivity(), R.color.color_fff500))
            .setFontSize(19, true)
            .append("会员")
            .create()
    }

    private fun openLogin() {
        LoginDialogHelper.showLoginDialog(requireActivity(), 0)
    }


    fun showEmotionalGuide() {
        EmotionalGuideDialog.showIfNeeded(childFragmentManager, this)
    }

    /**
     * Dismisses each promotional dialog by the name it was shown under. runCatching swallows an
     * exception, and an exception from one call skips the remaining calls.
     */
    fun dismissAllDialogs() {
        runCatching {
            dismissByUuid("ClockVipDialog", true)
            dismissByUuid("BuyOneGetOneDialog", true)
            dismissByUuid("GuidePayDialog", true)
            dismissByUuid("UserRightDialog", true)
        }
    }

    /**
     * Runs on the main thread, because several branches touch views and the ViewModel. A null
     * event or null key is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent?) {
        val mKey = messageEvent?.mKey ?: return
        when (mKey) {
            "login_succeed" -> {
                viewModel.loadHotStyles()
                viewModel.loadUserId {
                    viewBinding.btnIntimacy.text = it
                }
                AppConfigStore.loginDialogShowing = false
            }

            "TAB_BAR_CLICK" -> {
                // A tab click shows the guide only while this fragment is resumed. Logged-in users
                // need VIP status, and logged-out users need the member flag; the pending flag is
                // not checked here.
                if (lifecycle.currentState === Lifecycle.State.RESUMED) {
                    if (isLoggedIn()) {
                        if (viewModel.vipStatus.value?.first?.isVip() == true) {
                            showEmotionalGuide()
                        }
                    } else {
                        if (viewModel.userWithoutLogin.value?.member == true) {
                            showEmotionalGuide()
                        }
                    }
                }
            }

            "login_cancel" -> {
                loginPending = false
                AppConfigStore.loginDialogShowing = false
            }

            "login_back", "token_expire" -> {
                AppConfigStore.loginDialogShowing = false
            }

            else -> {
            }
        }
    }

    /**
     * Without the input method enabled, the user goes to the keyboard authorization screen instead
     * of the reward page.
     */
    private fun openPage(id: String) {
        if (isInputMethodEnabled()) {
            openRewardPage(requireActivity(), id)
        } else {
            ActivityUtils.startActivity(KeyBoardAuthActivity::class.java)
        }
    }

    /**
     * The dialog-host methods below only forward: queue and strategy calls go to DialogManagerImpl,
     * and show, dismiss and navigation calls go to DialogHostImpl.
     */
    override fun getCurrentPriorityDialog(): PriorityDialog? {
        return priorityDialogManager.currentPriorityDialog
    }

    override fun getPriorityDialogHostDelegate(): PriorityDialogHostDelegate {
        return warpDialogDelegate.priorityDialogHostDelegate
    }

    override fun getPriorityDialogManager(): PriorityDialogManager {
        return priorityDialogManager.priorityDialogManager
    }

    override fun registerPriorityDialogListener(listener: PriorityDialogListener) {
        priorityDialogManager.registerPriorityDialogListener(listener)
    }

    override fun setCurrentPriorityStrategy(strategy: PriorityStrategy?) {
        priorityDialogManager.setCurrentPriorityStrategy(strategy)
    }

    override fun showPriorityDialog(dialog: PriorityDialog): Boolean {
        return warpDialogDelegate.showPriorityDialog(dialog)
    }

    override fun unregisterPriorityDialogListener(listener: PriorityDialogListener) {
        priorityDialogManager.unregisterPriorityDialogListener(listener)
    }

    override fun onDialogEvent(dialog: PriorityDialog, event: Any) {
        warpDialogDelegate.onDialogEvent(dialog, event)
    }

    override fun onDismiss(dialog: PriorityDialog) {
        warpDialogDelegate.onDismiss(dialog)
    }

    override fun onCancel(dialog: PriorityDialog) {
        warpDialogDelegate.onCancel(dialog)
    }

    /**
     * The show flag is passed through unchanged, and DialogHostImpl decides what it means.
     */
    override fun showPriorityDialog(
        dialog: PriorityDialog,
        show: Boolean,
    ): Boolean {
        return warpDialogDelegate.showPriorityDialog(dialog, show)
    }

    /**
     * dismissAllDialogs uses this override with immediately set to true.
     */
    override fun dismissByUuid(uuid: String, immediately: Boolean) {
        warpDialogDelegate.dismissByUuid(uuid, immediately)
    }

    override fun dismissCurrentDialog(immediately: Boolean) {
        warpDialogDelegate.dismissCurrentDialog(immediately)
    }

    override fun getAllPendingDialog(): List<PendingDialogState> {
        return priorityDialogManager.allPendingDialog
    }

    override fun getUuid(): String {
        return warpDialogDelegate.uuid
    }

    override fun getWarpChildFragmentManager(): WarpFragmentManager {
        return warpDialogDelegate.warpChildFragmentManager
    }

    override fun getWarpParentFragmentManager(): WarpFragmentManager {
        return warpDialogDelegate.warpParentFragmentManager
    }

    override fun tryShowNextPendingDialog() {
        priorityDialogManager.tryShowNextPendingDialog()
    }

    override fun tryShowPendingDialog(pendingDialog: PendingDialogState): Boolean {
        return priorityDialogManager.tryShowPendingDialog(pendingDialog)
    }

    override fun warpFinish(): Boolean {
        return warpDialogDelegate.warpFinish()
    }

    override fun warpStartActivityForResult(
        intent: Intent,
        requestCode: Int,
        options: Bundle?,
    ): Boolean {
        return warpDialogDelegate.warpStartActivityForResult(intent, requestCode, options)
    }

    /**
     * Slides ivGg horizontally by flTry's width over 2000ms, then drops ivScanLine 100dp over
     * 1000ms. No fill-after is set, so both views return to their layout positions when the
     * animations end, and the sequence plays once.
     */
    private fun playScanAnimation() {
        val translateAnimation = TranslateAnimation(
            0f, viewBinding.flTry.width.toFloat(), 0f, 0f
        )
        translateAnimation.duration = 2000
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            // The second animation starts from the end callback of the first, so the two run one
            // after the other and never overlap.
            override fun onAnimationEnd(animation: Animation?) {
                val translateAnimation =
                    TranslateAnimation(
                        0f, 0f, 0f, dpToPxInt(100).toFloat()
                    )
                translateAnimation
                    .duration = 1000
                translateAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationRepeat(animation: Animation?) {}

                    override fun onAnimationEnd(animation: Animation) {}
                })
                viewBinding.ivScanLine.startAnimation(translateAnimation)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        viewBinding.ivGg.startAnimation(translateAnimation)
    }
}
