/*
 * Shows a membership purchase panel inside the keyboard window, listing only the check-in packages
 * from a VipPriceBean passed in a Bundle. switchToCurrentUI fills the list, preselects the first
 * package and sets the payment and agreement controls through updatePaymentUi. Tapping a package
 * moves the selection and redraws the agreement and check-in text. The buy button checks the pay
 * method and the agreement, then either creates an order or, when not logged in, lets
 * ImeRemoteRepository choose between ordering and opening MainActivity. vipPrice, selectedPackage,
 * payType and styleId are shared state read by every report and by createOrder, and each payment
 * callback closes the panel.
 */
package com.zendelia.miraclekeyboard.inputmethod.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import config.AppConfigStore
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.frame.basic.base.BaseApplication
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.ImeBuyVipInterceptLayout2Binding
import com.zendelia.miraclekeyboard.bean.MembershipPackage
import com.zendelia.miraclekeyboard.bean.VipPriceBean
import com.zendelia.miraclekeyboard.bgstarter.ActivityStarter
import com.zendelia.miraclekeyboard.http.StatisticsReporter
import com.zendelia.miraclekeyboard.inputmethod.ImeRemoteRepository
import com.zendelia.miraclekeyboard.inputmethod.imedelegate.ImeDelegate
import com.zendelia.miraclekeyboard.ui.activity.MainActivity
import com.zendelia.miraclekeyboard.ui.adapter.ImeInterceptPackageAdapter
import com.zendelia.miraclekeyboard.utils.appendMembershipAgreement
import com.zendelia.miraclekeyboard.utils.isLoggedIn
import com.zendelia.miraclekeyboard.utils.pay.PayClientHolder
import com.zendelia.miraclekeyboard.utils.pay.core.PayCallback
import com.zendelia.miraclekeyboard.utils.pay.core.entity.PayRequest

class BuyVipInterceptUi(
    private val imeDelegate: ImeDelegate, override val layoutInflater: LayoutInflater
) : ImeUi<ImeBuyVipInterceptLayout2Binding> {
    override val binding = ImeBuyVipInterceptLayout2Binding.inflate(layoutInflater)

    /**
     * Built on first use from initViews. A click on the row already marked returns early;
     * otherwise the select flag is set on the clicked row only, so exactly one row stays marked,
     * then the texts and list are refreshed and a sku click is tracked.
     */
    private val adapter by lazy {
        ImeInterceptPackageAdapter().apply {
            setOnItemClickListener { _, _, position ->
                selectedPackage = getItem(position)
                selectedPackage?.takeIf { it.select }
                    ?.let {
                        return@setOnItemClickListener
                    }
                // 刷新items ui
                data.forEachIndexed { index, membershipPackage ->
                    membershipPackage.select = position == index
                }
                updateProtocolAndClockText()
                notifyDataSetChanged()
                StatisticsReporter.trackEvent(StatisticsReporter.TrackEvent.skuClick, imeSceneId)
            }
        }

    }

    companion object {
        /**
         * The Bundle key under which the caller must put the VipPriceBean read in
         * switchToCurrentUI.
         */
        const val PACKAGE_KEY = "PACKAGE"
    }

    override val delegate: ImeDelegate
        get() = imeDelegate

    /**
     * True only while the keyboard is shown and the delegate is in mode 5; switchToCurrentUI does
     * nothing otherwise, and the createOrder callback repeats the same check before paying.
     */
    override fun isAppInForeground(): Boolean {
        return delegate.isKeyboardShown() && delegate.currentMode == 5
    }

    private var vipPrice: VipPriceBean? = null
    private var selectedPackage: MembershipPackage? = null

    /**
     * 0 means no method is picked yet; 1 and 2 come from the WeChat and Alipay radio buttons or
     * from the price defaults in updatePaymentUi.
     */
    private var payType = 0
    /**
     * Read from the STYLE_ID bundle entry and empty when absent; it is sent with every report and
     * added to the order only when non-empty.
     */
    private var styleId: String = ""

    /**
     * Scene id passed with every trackEvent call from this panel.
     */
    private val imeSceneId = 13
    /**
     * Runs once at construction and only sets the input type and wires listeners; the list data
     * arrives later through switchToCurrentUI.
     */
    init {
        imeDelegate.setInputType(5)
        initViews()  // 初始化视图和事件
        initExtras()
    }

    private fun initViews() {
        /// 绑定事件、初始化UI
        val b = binding
        b.recyclerView.adapter = adapter
        // 支付方式选择
        b.payGroup.setOnCheckedChangeListener { _, checkedId ->
            payType = when (checkedId) {
                R.id.rbWechat -> 1
                R.id.rbAli -> 2
                else -> payType
            }
        }
        // Tapping anywhere on the agreement row toggles the checkbox.
        b.flProtocol.setOnDebouncedClick {
            b.cbProtocol.isChecked = !b.cbProtocol.isChecked
        }
        // Close stops the countdown, reports payClick with extendParam2 set to 1 (the buy button
        // sends 0), then hides the panel.
        b.ivClose.setOnDebouncedClick {
            b.countDownView.stop()
            StatisticsReporter.report(
                "floatingWindow", "payClick",
                mapOf<String, Any>(
                    "extendParam1" to (selectedPackage?.id.toString()),
                    "extendParam2" to 1,
                    "extendParam3" to (if (effectivePayType() == 1) 0 else 1),
                    "extendParam4" to displayMode,
                    "extendParam5" to 4, "styleId" to styleId,
                )
            )
            closeWindow()
        }
        b.llBuyBtn.setOnDebouncedClick {
            StatisticsReporter.report(
                "floatingWindow", "payClick",
                mapOf<String, Any>(
                    "extendParam1" to (selectedPackage?.id.toString()),
                    "extendParam2" to 0,
                    "extendParam3" to (if (effectivePayType() == 1) 0 else 1),
                    "extendParam4" to displayMode,
                    "extendParam5" to 4, "styleId" to styleId,
                )
            )
            StatisticsReporter.trackEvent(StatisticsReporter.TrackEvent.payClick, imeSceneId)
            // Both reports above are sent even when a check below stops the purchase; the
            // agreement check only blocks when its row is visible.
            if (effectivePayType() == 0) {
                showToast("请选择支付方式")
                return@setOnDebouncedClick
            }
            if (!b.cbProtocol.isChecked && b.flProtocol.visibility == View.VISIBLE) {
                showToast("请阅读并勾选会员服务协议")
                return@setOnDebouncedClick
            }
            // When logged out, a true result from checkBindOrder opens MainActivity, and any other
            // result (false or null) creates the order with autoLogin set.
            if (isLoggedIn())
                createOrder(false)
            else
                ImeRemoteRepository.checkBindOrder {
                    if (it == true) navigateToMain() else createOrder(true)
                }
        }
    }

    private fun closeWindow() {
        // Every payment callback and the close button end here.
        delegate.switchUI(false, 0)
    }

    private fun navigateToMain() {
        ActivityStarter.startActivity(
            MainActivity::class.java, OpenLoginAction, block = LoginTrackAction
        )
    }


    /**
     * Rebuilds the agreement text for the current selectedPackage; create() applies the built
     * spans to tvProtocol.
     */
    private fun updateProtocolAndClockText() {
        val spanUtils = SpanUtils.with(binding.tvProtocol)
        spanUtils.appendMembershipAgreement(
            BaseApplication.application,
            selectedPackage, R.color.color_808080
        )
        spanUtils.create()
        // 更新打卡延续天数
        binding.tvClockDay.text = "延续打卡${selectedPackage?.checkInDay}天"
    }

    override fun switchToCurrentUI(show: Boolean, bundle: Bundle?) {
        LogUtils.e("inputWindow BuyVipInterceptorUI switchToCurrentUI ${imeDelegate.currentMode}")
        if (isAppInForeground()) {
            // A null bundle or a missing key leaves vipPrice null, which leaves data null and
            // hides the pay options in updatePaymentUi.
            vipPrice = bundle?.getParcelable(PACKAGE_KEY)
            // Only packages with isClockPack true are kept; the first one becomes selectedPackage
            // and gets its select flag, so the list and the selection agree.
            val data =
                vipPrice?.membershipPackages?.filter { it.isClockPack == true } as ArrayList<MembershipPackage>?
            selectedPackage = data?.getOrNull(0)
            styleId = bundle?.getString("STYLE_ID") ?: ""
            data?.firstOrNull()?.select = true
            adapter.setList(data)
            updatePaymentUi()
            StatisticsReporter.report(
                "floatingWindow", "payShow",
                mapOf<String, Any>(
                    "extendParam1" to displayMode,
                    "extendParam3" to (selectedPackage?.id.toString()),
                    "extendParam4" to (vipPrice?.id.toString()),
                    "extendParam5" to 4, "styleId" to styleId,
                )
            )
            // 300000 ms is five minutes, restarted on every show; the close button stops it.
            binding.countDownView.start(300000L)
            StatisticsReporter.trackEvent(StatisticsReporter.TrackEvent.access, imeSceneId)
            StatisticsReporter.trackEvent(StatisticsReporter.TrackEvent.payShow, imeSceneId)
        }

    }

    /**
     * Missing template or package ids fall back to 0, and payType goes through effectivePayType,
     * so an auto-renew package orders with 2. autoLogin is true only on the logged-out path.
     */
    private fun createOrder(autoLogin: Boolean) {
        val params = HashMap<String, Any>()
        params["templateId"] = vipPrice?.id ?: 0
        params["packageId"] = selectedPackage?.id ?: 0
        params["payType"] = effectivePayType()
        params["scene"] = 3
        params["orderSourceFrom"] = 21
        params["giveAway"] = true
        if (styleId.isNotEmpty()) params["styleId"] = styleId

        // The callback's pair fills the last two PayRequest fields; the mode check is repeated
        // because the keyboard may be hidden or switched while the request is pending, and then no
        // payment starts.
        ImeRemoteRepository.invokePay(autoLogin, params) {
            if (imeDelegate.isKeyboardShown() && imeDelegate.currentMode == 5) {
                StatisticsReporter.report(
                    "payPage", "startPay",
                    mapOf<String, Any>(
                        "extendParam1" to 21,
                        "extendParam2" to selectedPackage?.id.toString(),
                        "extendParam3" to selectedPackage?.packageType.toString(),
                        "styleId" to styleId,
                    )
                )
                // Each callback shows a result toast and closes the panel; checkClient shows a
                // toast only when clientInstalled is false, with the WeChat message for payMethod
                // 1 and the Alipay one otherwise, but it closes in every case.
                PayClientHolder.client.addListener(object : PayCallback {
                    override fun payCancel(request: PayRequest?) {
                        super.payCancel(request)
                        showToast("支付失败")
                        closeWindow()
                    }

                    override fun payFailed(request: PayRequest?) {
                        super.payFailed(request)
                        showToast("支付失败")
                        closeWindow()
                    }

                    override fun checkClient(request: PayRequest?, clientInstalled: Boolean?) {
                        super.checkClient(request, clientInstalled)
                        if (clientInstalled == false) {
                            showToast(
                                when (request?.payMethod) {
                                    1 -> "检查到您手机没有安装微信，请安装后使用该功能"
                                    else -> "未检测到支付宝客户端，请安装后重试"
                                }
                            )
                        }
                        closeWindow()
                    }

                    override fun paySuccess(request: PayRequest?) {
                        super.paySuccess(request)
                        showToast("会员开通成功")
                        closeWindow()
                    }

                }).pay(
                    PayRequest(
                        effectivePayType(), it?.first, it?.second
                    )
                )
                // Set as soon as pay is started, before any result arrives.
                AppConfigStore.lastPayScene = 3
            }
        }
    }

    // 自动续费套餐固定使用支付方式2，否则使用用户所选的支付方式
    private fun effectivePayType(): Int {
        // Example: an auto-renew package with WeChat checked (payType 1) still returns 2; with no
        // selection, payType is returned as it is.
        return if (selectedPackage?.isAutoRenew == true) 2 else payType
    }

    private fun initExtras() {
    }

    /**
     * Called on each show after selectedPackage is set. The checkbox starts from
     * payCycleProtocolCheck for auto-renew packages and from payMemberProtocolCheck otherwise; the
     * row shows for auto-renew or when payMemberProtocolCheck is false, so a hidden row never
     * blocks buying.
     */
    private fun updatePaymentUi() {
        // 协议复选框逻辑
        binding.cbProtocol.isChecked = if (selectedPackage?.isAutoRenew == true)
            AppConfigStore.payCycleProtocolCheck else AppConfigStore.payMemberProtocolCheck
        binding.flProtocol.visibility =
            if (selectedPackage?.isAutoRenew == true || !AppConfigStore.payMemberProtocolCheck) View.VISIBLE else View.GONE
        // 设置默认支付方式
        vipPrice?.takeIf { it.defaultWxPay() }?.let {
            payType = 1
            binding.rbWechat.isChecked = true
            binding.rbAli.isChecked = false
        }
        // If both defaults hold, this block runs second and Alipay wins; if neither holds, payType
        // keeps its last value.
        vipPrice?.takeIf { it.defaultAliPay() }?.let {
            payType = 2
            binding.rbWechat.isChecked = false
            binding.rbAli.isChecked = true
        }

        // 根据支付方式显示/隐藏支付选项
        binding.payGroup.visibility = if (
            (vipPrice?.payMethod()?.size ?: 0) > 1 && selectedPackage?.isAutoRenew != true
        ) View.VISIBLE else View.GONE

        // Each radio button shows per supported method, apart from the group visibility set above,
        // which needs more than one method and a package that is not auto-renew.
        binding.rbAli.visibility =
            if (vipPrice?.supportAliPay() == true) View.VISIBLE else View.GONE
        binding.rbWechat.visibility =
            if (vipPrice?.supportWxPay() == true) View.VISIBLE else View.GONE
        // 更新协议文本
        updateProtocolAndClockText()
    }
}
