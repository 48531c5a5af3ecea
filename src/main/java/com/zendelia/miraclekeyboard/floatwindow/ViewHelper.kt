/*
 * Builds and drives the floating overlay. Once overlay permission exists, init wraps the inflated
 * layout in a draggable root, adds it to the window manager as an app overlay and subscribes five
 * forever-observers to the shared view model; destroy removes those observers and the view. Clicks
 * on the ball and panels call send, buy, showVip and the startMain actions. The view model's
 * results flow back through the observers into the panels, the selected style and package, payType
 * and isVip. The window is added unfocusable; expand lets it take keys and invisible takes that
 * back.
 */
package com.zendelia.miraclekeyboard.floatwindow

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.PixelFormat
import android.provider.Settings
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.floatwindow2.DragHandler
import com.zendelia.funlife.qjjp.databinding.FloatWindowBinding
import com.zendelia.miraclekeyboard.Application
import com.zendelia.miraclekeyboard.bean.AnswerEntity
import com.zendelia.miraclekeyboard.bean.ChatStyleEntity
import com.zendelia.miraclekeyboard.bean.MembershipPackage
import com.zendelia.miraclekeyboard.bean.PayParamBean
import com.zendelia.miraclekeyboard.bean.UserAdRightsEntity
import com.zendelia.miraclekeyboard.bean.UserVipStatusEntity
import com.zendelia.miraclekeyboard.bean.VipPriceBean
import com.zendelia.miraclekeyboard.bgstarter.ActivityStarter
import com.zendelia.miraclekeyboard.floatwindow.widget.DraggableFrameLayout
import com.zendelia.miraclekeyboard.ui.activity.MainActivity
import com.zendelia.miraclekeyboard.ui.adapter.FloatWindowVipAdapter
import com.zendelia.miraclekeyboard.ui.adapter.MainStyleBannerAdapter
import com.zendelia.miraclekeyboard.utils.isLoggedIn
import config.AppConfigStore
import toast.ToastUtils

/**
 * The overlay's controller: adds the float_window layout (ball plus the use and VIP panels) to the
 * window manager, wires its views to the app-wide FloatWindowViewModel and owns the state the
 * action and callback classes of this package read and write.
 */
class ViewHelper(val application: Application) {

    /**
     * These four are set together in init; layout and binding go back to null in destroy, and the
     * methods that touch views do nothing while they are null.
     */
    var windowManager: WindowManager? = null
    var layoutParams: WindowManager.LayoutParams? = null
    var layout: DraggableFrameLayout? = null
    var binding: FloatWindowBinding? = null

    /** A payment started from the VIP panel has not reported back yet. */
    var paying = false

    /** 1 WeChat, 2 Alipay. */
    var payType = 2

    var clickCount = 0
    /**
     * Only a status whose member flag is true makes this true; a null status clears it.
     */
    var isVip = false

    /** An answer request is running. */
    var isBusy = false

    /**
     * The chosen style, first picked by stylesObserver and later by selectStyle, whose id is sent
     * with each question.
     */
    private var style: ChatStyleEntity? = null
    /**
     * Reset to the first package on each price update and changed by item taps; buy does nothing
     * while it is null.
     */
    private var selectedPackage: MembershipPackage? = null
    private var floatEnabled = true
    private val vipAdapter = FloatWindowVipAdapter()
    private val styleBanner = MainStyleBannerAdapter(false, ArrayList(), StyleClickHandler(this))
    /**
     * Read from the application on every use rather than stored.
     */
    private val viewModel get() = application.floatWindowViewModel

    private val answerObserver = FunctionObserver<AnswerEntity?> { answer ->
        binding?.layoutUse?.tvAnswer?.text = answer?.answer
    }
    private val stylesObserver = FunctionObserver<List<ChatStyleEntity>?> { styles ->
        val list = styles.orEmpty()
        // A style that is already chosen is kept across reloads; otherwise the server's selected
        // one is used, else the first, so [A, B(select)] gives B.
        if (style == null) style = list.firstOrNull { it.select } ?: list.firstOrNull()
        // Marks only the chosen style; if a reload lacks its id, none is marked.
        list.forEach { it.select = it.id == style?.id }
        binding?.layoutUse?.tvSelectStyle?.text = style?.styleName
        // Pages of six for the banner: 14 styles give pages of 6, 6 and 2.
        styleBanner.setDatas(list.chunked(6))
    }
    private val statusObserver = FunctionObserver<Pair<UserVipStatusEntity, UserAdRightsEntity>?> {
        isVip = it?.first?.member == true
    }
    private val priceObserver = FunctionObserver<VipPriceBean?> { price ->
        val packages = price?.membershipPackages.orEmpty()
        selectedPackage = packages.firstOrNull()
        // Only a price whose default is WeChat sets payType to 1; otherwise the earlier choice
        // stays.
        if (price?.defaultWxPay() == true) payType = 1
        vipAdapter.setList(packages)
    }
    /**
     * A null value or a payment already under way is ignored; startMain runs StartPayAction when
     * the app is in front, and otherwise ConfirmPayAction with the launch result.
     */
    private val payObserver = FunctionObserver<Pair<PayParamBean, String>?> { pay ->
        if (pay != null && !paying) startMain(StartPayAction(this, pay), ConfirmPayAction(this, pay))
    }

    fun init() {
        // Guards against adding a second overlay and against adding one without permission, so
        // init can be called again once permission is granted.
        if (layout != null || !isPermissionOk()) return
        val wm = application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The overlay is not inside an activity, so it takes the app's theme by hand.
        val context = ContextThemeWrapper(application, application.applicationInfo.theme)
        val root = DraggableFrameLayout(context)
        val b = FloatWindowBinding.inflate(LayoutInflater.from(context), root, true)
        // Unfocusable, so keys keep going to the app beneath. Outside-touch watching lets a tap
        // elsewhere fold the panels, and top-start gravity measures x and y from the top-left
        // corner.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
            PixelFormat.TRANSLUCENT
        ).apply { gravity = Gravity.TOP or Gravity.START }
        // Stored before bindViews and the listeners, which read binding and layoutParams.
        windowManager = wm
        layoutParams = params
        layout = root
        binding = b
        bindViews(b)
        root.setOnFloatTouchListener(FloatTouchListener(DragHandler(application), this))
        root.setOnOutsideClickListener(object : DraggableFrameLayout.OnOutsideClickListener {
            override fun onOutsideClick() = invisible()
        })
        wm.addView(root, params)
        // observeForever has no lifecycle owner, so destroy must remove every one of these; each
        // also gets the current value at once, after the view exists.
        viewModel.answer.observeForever(answerObserver)
        viewModel.chatStyles.observeForever(stylesObserver)
        viewModel.vipStatusAndRights.observeForever(statusObserver)
        viewModel.vipPrice.observeForever(priceObserver)
        viewModel.payParam.observeForever(payObserver)
    }

    private fun bindViews(b: FloatWindowBinding) {
        // Both panels start folded; the loader is INVISIBLE rather than GONE, so showing it later
        // does not shift the layout.
        b.layoutUse.root.visibility = View.GONE
        b.layoutVip.root.visibility = View.GONE
        b.layoutUse.loading.visibility = View.INVISIBLE
        b.layoutUse.banner.setAdapter(styleBanner)
        b.layoutVip.recyclerView.layoutManager = LinearLayoutManager(application, LinearLayoutManager.HORIZONTAL, false)
        b.layoutVip.recyclerView.adapter = vipAdapter
        vipAdapter.setOnItemClickListener { _, _, position -> selectedPackage = vipAdapter.getItem(position) }
        // The ball toggles between folded and expanded.
        b.floatButton.setOnClickListener { if (layout?.isExpand() == true) invisible() else expand() }
        b.layoutUse.ivFoldUse.setOnClickListener { invisible() }
        b.layoutUse.tvPaste.setOnClickListener {
            val clip = (application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
            // Only the first clip item is used. coerceToText turns a non-text item into text, and
            // updateContent also expands the panel.
            if (clip != null && clip.itemCount > 0) updateContent(clip.getItemAt(0).coerceToText(application).toString())
        }
        b.layoutUse.ivClearText.setOnClickListener { b.layoutUse.editText.setText("") }
        b.layoutUse.ivCopy.setOnClickListener {
            (application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                .setPrimaryClip(ClipData.newPlainText("answer", b.layoutUse.tvAnswer.text))
        }
        b.layoutUse.ivAnswer.setOnClickListener { send() }
        // Folding the VIP panel leaves the use panel open.
        b.layoutVip.ivFoldVip.setOnClickListener { b.layoutVip.root.visibility = View.GONE }
        b.layoutVip.clWxPayLayout.setOnClickListener { payType = 1 }
        b.layoutVip.clAliPayLayout.setOnClickListener { payType = 2 }
        b.layoutVip.ivBuy.setOnClickListener { buy() }
        b.layoutVip.tvProtocol.setOnClickListener { startMain(OpenMembershipAgreementAction(this), VipProtocolCallback) }
        b.layoutVip.tvProtocolAuto.setOnClickListener { startMain(OpenAutoRenewAgreementAction, AutoRenewAgreementCallback) }
        b.layoutVip.llReward.setOnClickListener { startMain(RewardPageAction(this), RewardGuideCallback) }
    }

    /**
     * Runs [onResumed] when the app is in front; else starts MainActivity from the background and
     * hands [block] whether it came up (the callbacks post the events MainActivity handles).
     */
    private fun startMain(onResumed: () -> Unit, block: (Boolean) -> Unit) =
        ActivityStarter.startActivity(MainActivity::class.java, onResumed, block = block)

    /** Sign-in over MainActivity, as the keyboard opens it. */
    private fun openLogin() = startMain(ShowLoginDialogAction, FloatLoginCallback)

    /**
     * Sends the pasted message with the selected style; code 999 opens the VIP panel to pay. The
     * answer needs a signed-in user, so a signed-out one is led to sign in first.
     */
    fun send() {
        val b = binding ?: return
        val question = b.layoutUse.editText.text?.toString()
        // Order matters: empty input is rejected before sign-in is asked for, and a running
        // request blocks a second one.
        if (question.isNullOrEmpty()) {
            ToastUtils.show("你还未粘贴或输入TA的消息")
            return
        }
        if (!isLoggedIn()) return openLogin()
        if (isBusy) return
        isBusy = true
        b.layoutUse.loading.visibility = View.VISIBLE
        // The first callback clears the busy flag and the loader; the second opens the VIP panel.
        viewModel.sendQuestion(question, style?.id, {
            isBusy = false
            binding?.layoutUse?.loading?.visibility = View.INVISIBLE
        }, { showVip() })
    }

    fun showVip() {
        expand()
        binding?.layoutVip?.root?.visibility = View.VISIBLE
        viewModel.loadPayList()
    }

    private fun buy() {
        // A second tap while a payment is out starts nothing.
        if (paying) return
        if (!isLoggedIn()) return openLogin()
        val pkg = selectedPackage ?: return
        // A package without an id is sent as id 0.
        viewModel.requestPay(mapOf("packageId" to (pkg.id ?: 0), "payType" to payType))
    }

    fun handlePayResult(success: Boolean, isCancel: Boolean) {
        // Cleared on every result. A cancel shows no toast, and success reloads the status so that
        // statusObserver refreshes isVip.
        paying = false
        if (success) {
            ToastUtils.show("会员开通成功")
            binding?.layoutVip?.root?.visibility = View.GONE
            viewModel.loadUserStatus()
        } else if (!isCancel) {
            ToastUtils.show("支付失败")
        }
    }

    fun selectStyle(item: ChatStyleEntity?) {
        // Only stored; the select flags are redrawn when the next style list arrives.
        style = item
    }

    private fun expand() {
        val b = binding ?: return
        b.layoutUse.root.visibility = View.VISIBLE
        layout?.setExpend(true)
        // The panel takes key input so the message can be typed.
        setFocusable(true)
        // Styles load only when none are cached; the status reloads on every expand.
        if (viewModel.chatStyles.value.isNullOrEmpty()) viewModel.loadChatStyles()
        viewModel.loadUserStatus()
    }

    /** Folds the panels, leaving the ball. */
    fun invisible() {
        val b = binding ?: return
        b.layoutUse.root.visibility = View.GONE
        b.layoutVip.root.visibility = View.GONE
        layout?.setExpend(false)
        setFocusable(false)
    }

    private fun setFocusable(focusable: Boolean) {
        val params = layoutParams ?: return
        // Changes only the one bit: and with its inverse removes FLAG_NOT_FOCUSABLE, or adds it,
        // and all other flags are left as they were.
        params.flags = if (focusable) {
            params.flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE.inv()
        } else {
            params.flags or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        }
        // updateViewLayout throws for a view that is not attached, hence the check.
        layout?.let { if (it.isAttachedToWindow) windowManager?.updateViewLayout(it, params) }
    }

    /**
     * Shows or hides the ball by the float preference and AppConfigStore.floatBallVisible, which the
     * capture screens clear before a screenshot and ScreenshotService sets again when done.
     */
    fun refresh() {
        // Both must hold: either the preference or the capture flag alone hides the ball.
        layout?.visibility = if (floatEnabled && AppConfigStore.floatBallVisible) View.VISIBLE else View.GONE
    }

    fun onForegroundChanged(foreground: Boolean) {
        // Coming to the front folds the panels; going to the back leaves them as they are.
        if (foreground) invisible()
    }

    fun updatePreference(toucher: Boolean, screen: Boolean, float: Boolean) {
        // Only float is stored here, and the ball's visibility follows at once.
        floatEnabled = float
        refresh()
    }

    fun updateContent(message: String?) {
        // A null message clears the text.
        binding?.layoutUse?.editText?.setText(message)
        expand()
    }

    /**
     * Needs API 23; false keeps init from adding the overlay.
     */
    fun isPermissionOk(): Boolean = Settings.canDrawOverlays(application)

    fun destroy() {
        // The observers go first, so no late value writes into views that are being released.
        viewModel.answer.removeObserver(answerObserver)
        viewModel.chatStyles.removeObserver(stylesObserver)
        viewModel.vipStatusAndRights.removeObserver(statusObserver)
        viewModel.vipPrice.removeObserver(priceObserver)
        viewModel.payParam.removeObserver(payObserver)
        // Removed only if attached; with layout null again, a later init can rebuild the overlay.
        layout?.let { if (it.isAttachedToWindow) windowManager?.removeView(it) }
        layout = null
        binding = null
    }
}
