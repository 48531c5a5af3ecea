package com.zendelia.miraclekeyboard.ui.dialog

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import cn.hx.prioritydialog.DialogHost
import com.frame.basic.base.ktx.dpToPxInt
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.frame.basic.base.ktx.toPlainNumberString
import com.frame.basic.base.ui.BaseDialog
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.DialogBuyoneGetoneLayoutBinding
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
import config.AgreementConfig
import config.AppConfigStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import loading.LoadingDialog
import toast.ToastUtils

/**
 * 买一送一会员弹窗：活动套餐的价格与会员时长，倒计时，选支付方式后下单（giveAway 送一份）。
 * 由首页活动套餐（type 买一送一）经优先级弹窗队列弹出，uuid 为 [TAG]。
 */
class BuyOneGetOneDialog : BaseDialog<DialogBuyoneGetoneLayoutBinding>() {

    private val vipPrice by lazy { arguments?.getParcelable<VipPriceBean>("data") }

    private val primaryScene by lazy { arguments?.getBoolean("primaryScene") ?: false }

    private var closeCallback: () -> Unit = {}

    private var showEmotionalCallback: () -> Unit = {}

    private var payType = -1

    /** 默认选中的套餐，没有则第一个 */
    private val selectedPackage: MembershipPackage? by lazy {
        vipPrice?.membershipPackages?.let { list -> list.firstOrNull { it.defaultChoose == true } ?: list.firstOrNull() }
    }

    val payViewModel: PayViewModel by viewModels()

    private val loadingDialog by lazy { LoadingDialog(requireActivity()) }

    init {
        setWidth(dpToPxInt(314))
    }

    override fun bindView() = DialogBuyoneGetoneLayoutBinding.inflate(layoutInflater)

    override fun bindData() {
        super.bindData()
        payViewModel.payParamLiveData.observe(this) {
            StatisticsReporter.trackPage("payPage", "startPay", if (primaryScene) 0 else 26, selectedPackage?.id ?: 0, selectedPackage?.packageType ?: 0)
            PayClientHolder.client.addListener(object : PayCallback {
                override fun paySuccess(request: PayRequest?) {
                    ToastUtils.show("会员开通成功")
                    dismiss()
                    closeCallback()
                }

                override fun payCancel(request: PayRequest?) {
                    dismiss()
                    openWebView(context, AgreementConfig.Urls.membershipUrl())
                }

                override fun payFailed(request: PayRequest?) {
                    dismiss()
                    openWebView(context, AgreementConfig.Urls.membershipUrl())
                }
            }).pay(PayRequest(payType, it?.first, it?.second))
        }
    }

    override fun initView() {
        super.initView()
        StatisticsReporter.trackPage("homePopUp", "show", if (primaryScene) 1 else 2, 3, vipPrice?.id ?: 0)
        binding?.tvPrice?.text = selectedPackage?.payPrice()?.toString()?.toPlainNumberString()
        binding?.tvVipType?.text = selectedPackage?.name
        binding?.tvVipType2?.text = selectedPackage?.dayToMonth()
        binding?.tvOneDay?.text = selectedPackage?.dayPrice
        binding?.countDown?.startCountdown()

        binding?.ivClose?.setOnDebouncedClick {
            StatisticsReporter.trackPage("homePopUp", "click", if (primaryScene) 1 else 2, 3, vipPrice?.id ?: 0, 3)
            dismiss()
            closeCallback()
            showEmotionalCallback()
        }
        binding?.payGroup?.setOnCheckedChangeListener { _, checkId ->
            payType = if (checkId == R.id.rbWechat) PayType.WEI_PAY.code else PayType.ALI_PAY.code
        }
        // 默认支付方式：两个都默认时支付宝在后，以支付宝为准
        if (vipPrice?.defaultWxPay() == true) binding?.rbWechat?.isChecked = true
        if (vipPrice?.defaultAliPay() == true) binding?.rbAli?.isChecked = true
        binding?.payGroup?.isVisible = (vipPrice?.payMethod()?.size ?: 0) > 1
        binding?.rbAli?.isVisible = vipPrice?.supportAliPay() == true
        binding?.rbWechat?.isVisible = vipPrice?.supportWxPay() == true

        binding?.cbProtocol?.isChecked = AppConfigStore.payMemberProtocolCheck
        binding?.flProtocol?.isVisible = AppConfigStore.payMemberProtocolCheck.not()
        binding?.flProtocol?.setOnDebouncedClick {
            binding?.cbProtocol?.run { isChecked = !isChecked }
        }

        binding?.llBtn?.setOnDebouncedClick {
            if (isTargetChannel()) {
                LoginDialogHelper.showLoginDialog(requireActivity(), 0)
                return@setOnDebouncedClick
            }
            StatisticsReporter.trackPage("homePopUp", "click", if (primaryScene) 1 else 2, 3, vipPrice?.id ?: 0, 2)
            if (binding?.cbProtocol?.isChecked == false && binding?.flProtocol?.visibility == View.VISIBLE) {
                AgreeVipProtocolDialog(requireContext(), false) {
                    binding?.cbProtocol?.isChecked = true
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
        payViewModel.createOrder(!isLoggedIn(), hashMapOf(
            "templateId" to (vipPrice?.id ?: 0),
            "packageId" to (selectedPackage?.id ?: 0),
            "payType" to payType,
            "scene" to 1,
            "orderSourceFrom" to if (primaryScene) 0 else 26,
            "pushType" to if (primaryScene) 1 else 2,
            "giveAway" to true
        ))
        lifecycleScope.launch {
            delay(2000L)
            loadingDialog.dismiss()
        }
    }

    companion object {

        const val TAG = "BuyOneGetOneDialog"

        fun show(
            fragmentManager: FragmentManager?,
            id: Int?,
            data: VipPriceBean?,
            primaryScene: Boolean?,
            close: () -> Unit = {},
            showEmotional: () -> Unit = {},
            dialogHost: DialogHost
        ) {
            fragmentManager ?: return
            val dialog = BuyOneGetOneDialog().apply {
                closeCallback = close
                showEmotionalCallback = showEmotional
                arguments = bundleOf("id" to id, "data" to data, "primaryScene" to primaryScene)
            }
            dialog.priorityConfig.setPriority(90)
            dialog.priorityConfig.setUuid(TAG)
            dialogHost.showPriorityDialog(dialog, true)
        }
    }
}
