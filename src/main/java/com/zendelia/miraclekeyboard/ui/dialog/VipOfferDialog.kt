/*
 * Runs one purchase flow shared by several offer dialogs. showIn stores the close callbacks,
 * writes id, data and primaryScene into the arguments and queues the dialog. initView then reports
 * the show, lets the subclass render the package, and wires close, pay method, protocol and buy on
 * the controls the subclass maps. A buy tap passes a channel check and the protocol check before
 * payOrder asks PayViewModel for an order. bindData's observer passes the resulting pay parameters
 * to the shared payment client.
 */
package com.zendelia.miraclekeyboard.ui.dialog

import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.hx.prioritydialog.DialogHost
import com.frame.basic.base.ktx.dpToPxInt
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.frame.basic.base.ui.BaseDialog
import com.zendelia.miraclekeyboard.bean.MembershipPackage
import com.zendelia.miraclekeyboard.bean.VipPriceBean
import com.zendelia.miraclekeyboard.http.StatisticsReporter
import com.zendelia.miraclekeyboard.ui.login.LoginDialogHelper
import com.zendelia.miraclekeyboard.utils.isLoggedIn
import com.zendelia.miraclekeyboard.utils.isTargetChannel
import com.zendelia.miraclekeyboard.utils.openWebView
import com.zendelia.miraclekeyboard.utils.pay.PayClientHolder
import com.zendelia.miraclekeyboard.utils.pay.PayType
import com.zendelia.miraclekeyboard.utils.pay.core.PayCallback
import com.zendelia.miraclekeyboard.utils.pay.core.entity.PayRequest
import com.zendelia.miraclekeyboard.viewmodel.PayViewModel
import config.AppConfigStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import loading.LoadingDialog
import toast.ToastUtils

/**
 * 首页活动套餐弹窗（打卡会员、买一送一、会员权益）的共同部分：套餐与场景参数、关闭、支付方式、
 * 会员协议勾选、购买下单（PayViewModel）与支付结果（PayClientHolder）。
 * 子类给出各自布局里的这些控件（[offerViews]）、套餐的展示（[showPackage]）、
 * 上报的弹窗类型 [popUpType]、支付取消/失败时打开的协议页 [agreementUrl] 与下单的额外参数 [orderExtras]。
 */
abstract class VipOfferDialog<VB : ViewBinding>(private val popUpType: Int) : BaseDialog<VB>() {

    /** 各布局里共有的控件 */
    class OfferViews(
        val close: View?,
        val payGroup: RadioGroup?,
        val wechat: RadioButton?,
        val ali: RadioButton?,
        val protocolBox: CheckBox?,
        val protocolRow: View?,
        val buy: View?,
    )

    /**
     * Read from the "data" argument written by showIn; null if the dialog is shown without it.
     */
    protected val vipPrice by lazy { arguments?.getParcelable<VipPriceBean>("data") }

    /**
     * A null primaryScene stored by bundleOf reads back as false, and so does a missing bundle.
     * True means scene 1 in reports and order source 0; false means scene 2 and source 26.
     */
    protected val primaryScene by lazy { arguments?.getBoolean("primaryScene") ?: false }

    /**
     * Set only by showIn; without it, closing or paying calls these no-op defaults.
     */
    private var closeCallback: () -> Unit = {}

    private var showEmotionalCallback: () -> Unit = {}

    /**
     * Stays -1 until a radio button is checked, and payOrder refuses to create an order while it
     * is -1.
     */
    private var payType = -1

    /** 默认选中的套餐，没有则第一个 */
    protected val selectedPackage: MembershipPackage? by lazy {
        // Null when the package list is absent or empty. Subclasses render from it, and the order
        // and the reports use its id, which defaults to 0.
        vipPrice?.membershipPackages?.let { list -> list.firstOrNull { it.defaultChoose == true } ?: list.firstOrNull() }
    }

    val payViewModel: PayViewModel by viewModels()

    /**
     * Created on the first payOrder, which requires the dialog to be attached to an activity.
     */
    private val loadingDialog by lazy { LoadingDialog(requireActivity()) }

    init {
        setWidth(dpToPxInt(314))
    }

    protected abstract fun offerViews(): OfferViews

    protected abstract fun showPackage()

    protected abstract fun agreementUrl(): String

    /**
     * Added with putAll after the base keys, so a subclass entry with the same name would replace
     * the base value.
     */
    protected open fun orderExtras(): Map<String, Any> = emptyMap()

    override fun bindData() {
        super.bindData()
        payViewModel.payParamLiveData.observe(this) {
            // Reports the start of payment, with order source 0 or 26 and the package id and type,
            // before handing the pair to the client. Each emission adds a new callback.
            StatisticsReporter.trackPage("payPage", "startPay", if (primaryScene) 0 else 26, selectedPackage?.id ?: 0, selectedPackage?.packageType ?: 0)
            PayClientHolder.client.addListener(object : PayCallback {
                override fun paySuccess(request: PayRequest?) {
                    ToastUtils.show("会员开通成功")
                    // Success dismisses the dialog and runs only the close callback, not the
                    // showEmotional callback that a manual close also runs.
                    dismiss()
                    closeCallback()
                }

                override fun payCancel(request: PayRequest?) {
                    dismiss()
                    openWebView(context, agreementUrl())
                }

                override fun payFailed(request: PayRequest?) {
                    dismiss()
                    openWebView(context, agreementUrl())
                }
            }).pay(PayRequest(payType, it?.first, it?.second))
        }
    }

    override fun initView() {
        super.initView()
        StatisticsReporter.trackPage("homePopUp", "show", if (primaryScene) 1 else 2, popUpType, vipPrice?.id ?: 0)
        showPackage()
        val views = offerViews()

        // Reports click action 3, dismisses, then runs close before showEmotional.
        views.close?.setOnDebouncedClick {
            StatisticsReporter.trackPage("homePopUp", "click", if (primaryScene) 1 else 2, popUpType, vipPrice?.id ?: 0, 3)
            dismiss()
            closeCallback()
            showEmotionalCallback()
        }
        // When the layout maps no WeChat button, its id is null, so every checked button counts as
        // Alipay.
        views.payGroup?.setOnCheckedChangeListener { _, checkId ->
            payType = if (checkId == views.wechat?.id) PayType.WEI_PAY.code else PayType.ALI_PAY.code
        }
        // 默认支付方式：两个都默认时支付宝在后，以支付宝为准
        if (vipPrice?.defaultWxPay() == true) views.wechat?.isChecked = true
        if (vipPrice?.defaultAliPay() == true) views.ali?.isChecked = true
        views.payGroup?.isVisible = (vipPrice?.payMethod()?.size ?: 0) > 1
        views.ali?.isVisible = vipPrice?.supportAliPay() == true
        views.wechat?.isVisible = vipPrice?.supportWxPay() == true

        // When the stored flag is set, the box starts ticked and its row is hidden, so a purchase
        // skips the agreement prompt.
        views.protocolBox?.isChecked = AppConfigStore.payMemberProtocolCheck
        views.protocolRow?.isVisible = AppConfigStore.payMemberProtocolCheck.not()
        views.protocolRow?.setOnDebouncedClick {
            views.protocolBox?.run { isChecked = !isChecked }
        }

        views.buy?.setOnDebouncedClick {
            // Users in the target channel get the login dialog instead, with no click report and
            // no order.
            if (isTargetChannel()) {
                LoginDialogHelper.showLoginDialog(requireActivity(), 0)
                return@setOnDebouncedClick
            }
            // Action 2 is reported on every buy tap that gets past the channel check, even if the
            // order stops later.
            StatisticsReporter.trackPage("homePopUp", "click", if (primaryScene) 1 else 2, popUpType, vipPrice?.id ?: 0, 2)
            // The prompt appears only when the box is unticked and its row is visible; the lambda
            // passed to it ticks the box and goes on to payOrder. A layout with no checkbox goes
            // straight to payOrder.
            if (views.protocolBox?.isChecked == false && views.protocolRow?.visibility == View.VISIBLE) {
                AgreeVipProtocolDialog(requireContext(), false) {
                    views.protocolBox?.isChecked = true
                    payOrder()
                }.show()
            } else {
                payOrder()
            }
        }
    }

    private fun payOrder() {
        if (payType == -1) {
            ToastUtils.show("请选择支付类型")
            return
        }
        loadingDialog.show()
        // A logged-out user passes true. primaryScene true sends orderSourceFrom 0 and pushType 1;
        // false sends 26 and 2.
        payViewModel.createOrder(!isLoggedIn(), hashMapOf<String, Any>(
            "templateId" to (vipPrice?.id ?: 0),
            "packageId" to (selectedPackage?.id ?: 0),
            "payType" to payType,
            "scene" to 1,
            "orderSourceFrom" to if (primaryScene) 0 else 26,
            "pushType" to if (primaryScene) 1 else 2
        ).apply { putAll(orderExtras()) })
        // The loading dialog closes after a fixed 2000 ms, whatever happens to the order request.
        // The coroutine is tied to the dialog's lifecycle, so it is cancelled if that lifecycle
        // ends first.
        lifecycleScope.launch {
            delay(2000L)
            loadingDialog.dismiss()
        }
    }

    /** 交给优先级弹窗队列：优先级 90，uuid 为 [uuid] */
    internal fun showIn(
        dialogHost: DialogHost,
        uuid: String,
        id: Int?,
        data: VipPriceBean?,
        primaryScene: Boolean?,
        close: () -> Unit,
        showEmotional: () -> Unit,
    ) {
        // The callbacks are kept only in fields, while id, data and primaryScene go into the
        // arguments that the lazy properties read.
        closeCallback = close
        showEmotionalCallback = showEmotional
        arguments = bundleOf("id" to id, "data" to data, "primaryScene" to primaryScene)
        priorityConfig.setPriority(90)
        priorityConfig.setUuid(uuid)
        dialogHost.showPriorityDialog(this, true)
    }
}
