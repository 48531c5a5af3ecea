/*
 * Builds a single-package purchase screen from the VipPriceBean passed in the intent. It picks one
 * package, fills in price, title and tag, lets the user pick WeChat or Alipay, and asks
 * PayViewModel to create an order. When the view model publishes pay parameters, bindData hands
 * them, with the chosen pay type, to the shared payment client, and a successful payment closes
 * the screen. payType is the state shared by the radio listener, the pay button and the observer.
 */
package com.zendelia.miraclekeyboard.ui.activity

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.frame.basic.base.ktx.toPlainNumberString
import com.frame.basic.base.ui.BaseActivity
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.ActivityInterceptorVipBinding
import com.zendelia.miraclekeyboard.bean.MembershipPackage
import com.zendelia.miraclekeyboard.bean.VipPriceBean
import com.zendelia.miraclekeyboard.utils.isLoggedIn
import com.zendelia.miraclekeyboard.utils.pay.PayClientHolder
import com.zendelia.miraclekeyboard.utils.pay.PayType
import com.zendelia.miraclekeyboard.utils.pay.core.PayCallback
import com.zendelia.miraclekeyboard.utils.pay.core.entity.PayRequest
import com.zendelia.miraclekeyboard.viewmodel.PayViewModel
import toast.ToastUtils

/**
 * 挽留会员页：从桌面快捷方式（MainActivity 收到 "ShortcutManager"）打开，展示挽留套餐
 * （payService.interceptorVipPackage）的价格与倒计时；支付或跳过/关闭后回到首页。
 */
class InterceptorVipActivity : BaseActivity<ActivityInterceptorVipBinding>() {

    companion object {
        /**
         * The price data travels as the parcelable extra "data", which is the only input the
         * screen reads.
         */
        fun start(context: Context, data: VipPriceBean) {
            context.startActivity(Intent(context, InterceptorVipActivity::class.java).putExtra("data", data))
        }
    }

    private val vipPrice by lazy { intent.getParcelableExtra<VipPriceBean>("data") }

    /**
     * Null when the list is absent or empty. For packages A (defaultChoose false) and B (true)
     * this picks B; with no true flag it falls back to A.
     */
    private val selectedPackage: MembershipPackage? by lazy {
        vipPrice?.membershipPackages?.let { list -> list.firstOrNull { it.defaultChoose == true } ?: list.firstOrNull() }
    }

    private val payViewModel by viewModels<PayViewModel>()

    /**
     * -1 means no method has been chosen; only the radio group listener changes it.
     */
    private var payType = -1

    override fun bindView() = ActivityInterceptorVipBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        viewBinding.tvTitle.text = selectedPackage?.name
        viewBinding.tvPrice.text = selectedPackage?.payPrice()?.toString()?.toPlainNumberString()
        viewBinding.tvOriginPrice.text = selectedPackage?.originalPrice?.toString()?.toPlainNumberString()
        viewBinding.tvOriginPrice.isVisible = selectedPackage?.originShow() == true
        viewBinding.tvPackTip.text = selectedPackage?.tag
        viewBinding.tvPackTip.isVisible = !selectedPackage?.tag.isNullOrEmpty()
        viewBinding.countDownView.startCountdown()

        // Registered before the defaults below, so that checking a default button also sets
        // payType. Any checked id other than rb_wechat counts as Alipay.
        viewBinding.payGroup.setOnCheckedChangeListener { _, checkId ->
            payType = if (checkId == R.id.rb_wechat) PayType.WEI_PAY.code else PayType.ALI_PAY.code
        }
        if (vipPrice?.defaultWxPay() == true) viewBinding.rbWechat.isChecked = true
        // Runs after the WeChat default, so when both flags are set the group ends with Alipay
        // checked.
        if (vipPrice?.defaultAliPay() == true) viewBinding.rbAli.isChecked = true
        // With one method or none, the whole group is hidden. payType then stays -1 unless a
        // default was checked, and the pay button shows the pay-type toast.
        viewBinding.payGroup.isVisible = (vipPrice?.payMethod()?.size ?: 0) > 1
        viewBinding.rbAli.isVisible = vipPrice?.supportAliPay() == true
        viewBinding.rbWechat.isVisible = vipPrice?.supportWxPay() == true
        viewBinding.flProtocol.setOnDebouncedClick { viewBinding.cbProtocol.isChecked = !viewBinding.cbProtocol.isChecked }

        viewBinding.ivClose.setOnDebouncedClick { finish() }
        viewBinding.tvJump.setOnDebouncedClick { finish() }
        viewBinding.btnPay.setOnDebouncedClick {
            if (!viewBinding.cbProtocol.isChecked) {
                ToastUtils.show("请阅读并同意协议")
                return@setOnDebouncedClick
            }
            if (payType == -1) {
                ToastUtils.show("请选择支付类型")
                return@setOnDebouncedClick
            }
            // The first argument is true for a logged-out user. Missing template or package ids
            // are sent as 0.
            payViewModel.createOrder(!isLoggedIn(), hashMapOf(
                "templateId" to (vipPrice?.id ?: 0),
                "packageId" to (selectedPackage?.id ?: 0),
                "payType" to payType,
                "scene" to 1
            ))
        }
    }

    override fun bindData() {
        super.bindData()
        payViewModel.payParamLiveData.observe(this) {
            // Each emission registers a new callback and starts payment with the pair's two
            // values. payType is read at that moment, so it reflects the current radio choice.
            PayClientHolder.client.addListener(object : PayCallback {
                override fun paySuccess(request: PayRequest?) {
                    ToastUtils.show("会员开通成功")
                    finish()
                }
            }).pay(PayRequest(payType, it?.first, it?.second))
        }
    }
}
