/*
 * Shows a VIP membership purchase panel inside the keyboard and takes the user from choosing a
 * payment method to a finished payment. When the panel is shown in mode 4, switchToCurrentUI reads
 * a VipPriceBean from the bundle, picks its first package, reports a show event and renders it
 * through refreshView. The buy button checks the payment method and the agreement checkbox, then
 * the login state. It either submits an order or sends the user to MainActivity to log in. Every
 * payment outcome and the close button return to the keyboard through switchToKeyboard. payType,
 * vipPriceBean, membershipPackage and styleId are mutable state shared by the click handlers, the
 * rendering and the order request.
 */
package com.zendelia.miraclekeyboard.inputmethod.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.frame.basic.base.BaseApplication
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.frame.basic.base.ktx.toPlainNumberString
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.ImeBuyVipInterceptorLayoutBinding
import com.zendelia.miraclekeyboard.bean.MembershipPackage
import com.zendelia.miraclekeyboard.bean.VipPriceBean
import com.zendelia.miraclekeyboard.bgstarter.ActivityStarter
import com.zendelia.miraclekeyboard.http.StatisticsReporter
import com.zendelia.miraclekeyboard.inputmethod.ImeRemoteRepository
import com.zendelia.miraclekeyboard.inputmethod.imedelegate.ImeDelegate
import com.zendelia.miraclekeyboard.ui.activity.MainActivity
import com.zendelia.miraclekeyboard.ui.login.LoginDialogHelper
import com.zendelia.miraclekeyboard.utils.formatMoney
import com.zendelia.miraclekeyboard.utils.isLoggedIn
import com.zendelia.miraclekeyboard.utils.openWebView
import com.zendelia.miraclekeyboard.utils.postEvent
import com.zendelia.miraclekeyboard.utils.truncateText
import com.zendelia.miraclekeyboard.utils.pay.PayClientHolder
import com.zendelia.miraclekeyboard.utils.pay.core.PayCallback
import com.zendelia.miraclekeyboard.utils.pay.core.entity.PayRequest
import config.AgreementConfig
import config.AiPageConfig
import config.AppConfigStore

/**
 * Each instance is bound to one IME delegate; its state stays empty until switchToCurrentUI
 * receives a bundle while the keyboard shows mode 4.
 */
class BuyVipInterceptorUi(
    private val imeServiceDelegate: ImeDelegate,
    override val layoutInflater: LayoutInflater
) : ImeUi<ImeBuyVipInterceptorLayoutBinding> {

    companion object {

        /**
         * Bundle key under which the caller places the VipPriceBean parcel that switchToCurrentUI
         * reads.
         */
        const val PACKAGE_KEY = "PACKAGE"


    }

    //支付方式 1 微信 2支付宝
    var payType: Int = 0

    /**
     * Set only in switchToCurrentUI; while it is null, submitOrder sends templateId 0 and
     * refreshView hides both payment radio buttons.
     */
    var vipPriceBean: VipPriceBean? = null
    //默认展示第一个 数组中第一个是需要展示的
    var membershipPackage : MembershipPackage?=null
    /**
     * Comes from the bundle's "STYLE_ID" entry; an empty value is still reported in statistics but
     * is left out of the order request.
     */
    private var styleId: String = ""

    override val delegate: ImeDelegate
        get() = imeServiceDelegate

    /**
     * Inflated once at construction; because it is declared above the init block, it is ready
     * before bindClickListeners runs.
     */
    override val binding: ImeBuyVipInterceptorLayoutBinding =
        ImeBuyVipInterceptorLayoutBinding.inflate(layoutInflater)

    /**
     * Listeners are bound at construction, before any package is loaded, so handlers must tolerate
     * a null membershipPackage.
     */
    init {
        // 4: this interceptor UI
        imeServiceDelegate.setInputType(4)
        bindClickListeners()
        initData()

    }

    /**
     * Leaves this panel; it runs on close and after every payment outcome, including checkClient.
     */
    private fun switchToKeyboard() {
        imeServiceDelegate.switchUI(false, 0)
    }

    private fun bindClickListeners() {
        // Keeps payType in step with the radio selection; refreshView sets payType directly as
        // well, so both paths write the same field.
        binding.payGroup.setOnCheckedChangeListener { radioGroup, i ->

            onPayGroupChanged(radioGroup, i)
        }
        // Tapping anywhere on the protocol row flips the checkbox, not just the box itself.
        binding.flProtocol.setOnDebouncedClick {
            binding.cbProtocol.isChecked = !binding.cbProtocol.isChecked
        }

        // Close and buy report the same event and differ only in extendParam2 (1 for close, 0 for
        // buy); extendParam3 is 0 for WeChat (type 1) and 1 otherwise.
        binding.ivClose.setOnDebouncedClick {
            StatisticsReporter.report(
                "floatingWindow", "payClick", mapOf(
                    "extendParam1" to "${membershipPackage?.id}", "extendParam2" to 1,
                    "extendParam3" to if (currentPayType() == 1) 0 else 1,
                    "extendParam4" to displayMode,
                    "extendParam5" to 4,
                    "styleId" to styleId
                )
            )
            switchToKeyboard()

        }
        binding.ivBuy.setOnDebouncedClick {
            StatisticsReporter.report(
                "floatingWindow", "payClick", mapOf(
                    "extendParam1" to "${membershipPackage?.id}", "extendParam2" to 0,
                    "extendParam3" to if (currentPayType() == 1) 0 else 1,
                    "extendParam4" to displayMode,
                    "extendParam5" to 4,
                    "styleId" to styleId
                )
            )

            // A value of 0 means no method was chosen. Auto-renew packages never stop here,
            // because currentPayType returns 2 for them.
            if (currentPayType() == 0) {
                showToast("请选择支付方式")
                return@setOnDebouncedClick
            }

            // The agreement is enforced only while the row is visible; a hidden row counts as
            // agreed.
            val isAgreePay =
                if (binding.flProtocol.visibility == View.VISIBLE) binding.cbProtocol.isChecked else true
            if (!isAgreePay) {
                showToast("请阅读并勾选会员服务协议")
                return@setOnDebouncedClick
            }
            //判断一下用户是否登录了 登录了就直接创建订单
            if (isLoggedIn()) {
                submitOrder(false)
            } else {
                //没有登录先判断一下缓存中是否有订单
                ImeRemoteRepository.checkBindOrder {
                    if (it == true) {
                        openMainActivity()
                    } else {
                        submitOrder(true)
                    }

                }

            }


        }
    }

    /**
     * Checked ids other than the two radio buttons leave payType unchanged.
     */
    fun  onPayGroupChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rbWechat -> {
                //微信
                payType = 1
            }
            R.id.rbAli -> {
                //支付宝
                payType = 2
            }
        }
    }

    /**
     * The first lambda shows the login dialog (source 4) only if the top activity is a
     * FragmentActivity. The block posts "ime_login" only when it receives true.
     */
    private fun openMainActivity() {
        ActivityStarter.startActivity(MainActivity::class.java, {
            val activity = ActivityUtils.getTopActivity()
            if (activity is FragmentActivity) {
                LoginDialogHelper.showLoginDialog(
                    activity,
                    4
                )
            }

        }, block = { isLog ->

            if (isLog) {
                postEvent("ime_login")

            }
        })
    }

    // auto-renew packages always pay with method 2
    private fun currentPayType(): Int =
        if (membershipPackage?.isAutoRenew == true) 2 else payType

    /**
     * The request map always carries scene 3, orderSourceFrom 21 and giveAway true; a missing
     * template or package id is sent as 0.
     */
    private fun submitOrder(isCheckBindVerify: Boolean) {

        val requestMap = hashMapOf<String, Any>()

        requestMap["templateId"] = vipPriceBean?.id?:0

        requestMap["packageId"] = membershipPackage?.id?:0

        requestMap["payType"] = currentPayType()

        requestMap["scene"] = 3

        requestMap["orderSourceFrom"] = 21

        requestMap["giveAway"] = true

        // Leaves styleId out entirely rather than sending an empty string.
        if (styleId.isNotEmpty()) {

            requestMap["styleId"] = styleId

        }

        // The callback's first and second values become the last two PayRequest arguments,
        // together with the current pay type; a null result passes nulls.
        ImeRemoteRepository.invokePay(isCheckBindVerify,requestMap) {

            // If the user has left the panel or the keyboard is hidden by the time the order
            // returns, the result is dropped without paying or reporting.
            if (isAppInForeground()) {

                StatisticsReporter.report(
                    "payPage", "startPay",
                    mapOf(
                        "extendParam1" to 21,
                        "extendParam2" to membershipPackage?.id.toString(),
                        "extendParam3" to membershipPackage?.packageType.toString(),
                        "styleId" to styleId
                    )
                )

                // Registers a fresh callback on the shared pay client for every submitted order,
                // then starts payment with it.
                PayClientHolder.client.addListener(
                    object : PayCallback {
                        override fun prePay(payRequest: PayRequest?) {
                            super.prePay(payRequest)
                        }

                        // Returns to the keyboard whether or not the client is installed. The
                        // missing-app message uses the WeChat text for payMethod 1 and the Alipay
                        // text otherwise.
                        override fun checkClient(payRequest: PayRequest?, isInstalled: Boolean?) {
                            super.checkClient(payRequest, isInstalled)
                            if (isInstalled == false) {
                                showToast(
                                    if (payRequest?.payMethod == 1) "检查到您手机没有安装微信，请安装后使用该功能" else
                                        "未检测到支付宝客户端，请安装后重试"
                                )
                            }
                            switchToKeyboard()
                        }

                        override fun payProcessEnd(payRequest: PayRequest?) {
                            super.payProcessEnd(payRequest)
                        }

                        override fun paySuccess(payRequest: PayRequest?) {
                            super.paySuccess(payRequest)
                            showToast("会员开通成功")
                            switchToKeyboard()

                        }

                        // Cancellation shows the same failure message as payFailed.
                        override fun payCancel(payRequest: PayRequest?) {
                            super.payCancel(payRequest)
                            showToast("支付失败")
                            switchToKeyboard()
                        }

                        override fun payFailed(payRequest: PayRequest?) {
                            super.payFailed(payRequest)
                            showToast("支付失败")
                            switchToKeyboard()

                        }
                    }
                ).pay(
                    PayRequest(
                        currentPayType(),
                        it?.first,
                        it?.second
                    )
                )

                // Recorded right after pay() is called, before any outcome is known, with the same
                // scene value sent in the request.
                AppConfigStore.lastPayScene = 3


            }

        }
    }

    private fun initData() {


    }

    /**
     * Renders the panel from vipPriceBean and membershipPackage, so it must run after
     * switchToCurrentUI has loaded them.
     */
    private fun refreshView() {

        // Auto-renew packages take the checkbox default from payCycleProtocolCheck; other packages
        // take it from payMemberProtocolCheck.
        binding.cbProtocol.isChecked = if(membershipPackage?.isAutoRenew ==true) AppConfigStore.payCycleProtocolCheck else AppConfigStore.payMemberProtocolCheck

        // Example: a non-auto-renew package with payMemberProtocolCheck true hides the row, so the
        // buy click treats it as agreed.
        binding.flProtocol.visibility =
            if (membershipPackage?.isAutoRenew == true || !AppConfigStore.payMemberProtocolCheck) View.VISIBLE else View.GONE

        // If both defaults are true, the later Alipay block wins (payType 2). If neither is true,
        // payType keeps the value left from the previous showing.
        if (vipPriceBean?.defaultWxPay() == true) {
            payType = 1
            binding.rbWechat.isChecked = true
            binding.rbAli.isChecked = false
        }
        if (vipPriceBean?.defaultAliPay() == true) {
            payType = 2
            binding.rbWechat.isChecked = false
            binding.rbAli.isChecked = true

        }

        // The group shows only for non-auto-renew packages with two or more methods; for example,
        // two methods and isAutoRenew false make it visible.
        binding.payGroup.visibility = if ((vipPriceBean?.payMethod()?.size ?: 0) > 1 && membershipPackage?.isAutoRenew !=true) View.VISIBLE else View.GONE


        binding.rbAli.visibility =
            if (vipPriceBean?.supportAliPay() == true) View.VISIBLE else View.GONE
        binding.rbWechat.visibility =
            if (vipPriceBean?.supportWxPay() == true) View.VISIBLE else View.GONE


        // Builds the agreement line with clickable links in a grey color; each link opens its
        // protocol page through MainActivity.
        SpanUtils.with(binding.tvProtocol).append("购买即视为同意")
            .append("《会员协议》")
            .setClickSpan(
                ContextCompat.getColor(BaseApplication.application, R.color.color_808080),
                false
            ) {

                openMembershipProtocol(it)

            }.apply {
                if (membershipPackage?.isAutoRenew == true) {
                    append("《自动续费协议》")
                        .setClickSpan(
                            ContextCompat.getColor(BaseApplication.application, R.color.color_808080),
                            false
                        ) {

                            openAutoRenewProtocol(it)

                        }
                    // The auto-renew note shows the first-day price and the monthly renewal amount
                    // read from the package.
                    append(
                        "首次 ${membershipPackage?.dayPrice?.toPlainNumberString()}元1天，到期后按${membershipPackage?.renewAmountOfMonth.toString()}/月自动续费，可随时关闭"

                    )

                }
            }.create()



        // Both name views cut the package name to at most five characters through truncateText.
        binding.tvName.text = membershipPackage?.name?.truncateText(5)
        SpanUtils.with(binding.tvName2)
            .append(membershipPackage?.name?.truncateText(5) ?: "")
            .append("（限时送）")
            .setFontSize(12, true)
            .create()
        if (membershipPackage !=null){
            // The formatted price is split on the dot. For example, "19.9" gives ["19", "9"],
            // shown as a small "¥", a bold "19" and a small ".9".
            val sArr = membershipPackage?.payPrice()?.formatMoney()?.split(".")
            sArr?.let {
                val spanBuilder = SpanUtils.with(binding.tvPrice)
                    .append("¥")
                    .setFontSize(10, true)
                    .append("${it[0]}")
                    .setBold()

                // A price with no dot shows only the bold integer part.
                if (it.size>1){
                    spanBuilder.append(".${it[1]}")
                        .setFontSize(10, true)
                }
                spanBuilder.create()

            }

        }


        // Shows the total number of days from the package's time(); with a null package it shows
        // "null天".
        SpanUtils.with(binding.tvMidTip).append("买1送1，共计")
            .append(" ${membershipPackage?.time()}天")
            .setBold()
            .create()

    }

    /**
     * The same page opens either through the first lambda or through the block, but the block
     * opens it only when it receives true.
     */
    fun openMembershipProtocol(view: View) {


        ActivityStarter.startActivity(MainActivity::class.java,
            {
                openWebView(ActivityUtils.getTopActivity(),
                    AgreementConfig.Urls.membershipUrl(),
                    "会员服务协议"

                )
            }

            , block = { isLog ->

                if (isLog) {

                    openWebView(ActivityUtils.getTopActivity(),
                        AgreementConfig.Urls.membershipUrl(),
                        "会员服务协议"

                    )

                }
            })

    }


    fun openAutoRenewProtocol(view: View) {


        ActivityStarter.startActivity(MainActivity::class.java,
            {
                openWebView(ActivityUtils.getTopActivity(),
                    AgreementConfig.Urls.autoRenewUrl(),
                    "自动续费协议"

                )
            }

            , block = { isLog ->

                if (isLog) {

                    openWebView(ActivityUtils.getTopActivity(),
                        AgreementConfig.Urls.autoRenewUrl(),
                        "自动续费协议"

                    )

                }
            })

    }


    /**
     * The panel counts as in the foreground only while the keyboard is shown and the delegate is
     * in mode 4, the input type set in init.
     */
    override fun isAppInForeground(): Boolean {

        return delegate.isKeyboardShown() && delegate.currentMode == 4
    }

    /**
     * When the panel is not in the foreground, the bundle is ignored and the state from the
     * previous showing remains.
     */
    override fun switchToCurrentUI(showUi: Boolean, bundle: Bundle?) {
        LogUtils.e("inputWindow BuyVipInterceptorUI switchToCurrentUI ${delegate.currentMode}")

        if (isAppInForeground()) {
            vipPriceBean = bundle?.getParcelable( PACKAGE_KEY)
            // Only the first package of the bean is offered; an empty or missing list leaves
            // membershipPackage null.
            membershipPackage = vipPriceBean?.membershipPackages?.getOrNull(0)
            styleId = bundle?.getString("STYLE_ID") ?: ""

            StatisticsReporter.report(
                "floatingWindow", "payShow", mapOf(
                    "extendParam1" to displayMode,
                    "extendParam3" to "${membershipPackage?.id}",
                    "extendParam4" to "${vipPriceBean?.id}",
                    "extendParam5" to 4,
                    "styleId" to styleId
                )
            )

            refreshView()
        }

    }
}
