/*
 * Runs the VIP purchase panel shown inside the keyboard. Each entry through switchToCurrentUI
 * resets the retention offer, reads the style id and extra parameter from the bundle and fetches
 * prices. applyPriceData then fills the package list, picks the default package, the cheapest
 * non-auto-renew package and the pay channel. The buy button checks the package, pay channel and
 * protocol, then pays directly if logged in or checks for a bound order first. Closing the panel
 * the first time shows a red-envelope offer for the cheapest package with its own pay-type radios
 * and countdown, and interceptVisible makes requestPayment use that offer's package and pay type.
 */
package com.zendelia.miraclekeyboard.inputmethod.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.frame.basic.base.BaseApplication
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.ImeBuyVipLayoutBinding
import com.zendelia.miraclekeyboard.bean.MembershipPackage
import com.zendelia.miraclekeyboard.bean.VipPriceBean
import com.zendelia.miraclekeyboard.bgstarter.ActivityStarter
import com.zendelia.miraclekeyboard.http.StatisticsReporter
import com.zendelia.miraclekeyboard.inputmethod.ImeRemoteRepository
import com.zendelia.miraclekeyboard.inputmethod.imedelegate.ImeDelegate
import com.zendelia.miraclekeyboard.ui.activity.MainActivity
import com.zendelia.miraclekeyboard.ui.adapter.ImeVipPackageAdapter
import com.zendelia.miraclekeyboard.ui.login.LoginDialogHelper
import com.zendelia.miraclekeyboard.utils.appendMembershipAgreement
import com.zendelia.miraclekeyboard.utils.formatMoney
import com.zendelia.miraclekeyboard.utils.isLoggedIn
import com.zendelia.miraclekeyboard.utils.playZoomAnimation
import com.zendelia.miraclekeyboard.utils.postEvent
import com.zendelia.miraclekeyboard.utils.slideViewX
import com.zendelia.miraclekeyboard.utils.startRotateShake
import com.zendelia.miraclekeyboard.utils.pay.PayClientHolder
import com.zendelia.miraclekeyboard.utils.pay.PayType
import com.zendelia.miraclekeyboard.utils.pay.core.PayCallback
import com.zendelia.miraclekeyboard.utils.pay.core.entity.PayRequest
import config.AiPageConfig
import java.math.BigDecimal
import config.AppConfigStore

/**
 * The package tap handler redraws the whole list because every item's select flag may change on
 * one tap.
 */
@SuppressLint("NotifyDataSetChanged")
class BuyVipUi(
    private val imeServiceDelegate: ImeDelegate,
    override val layoutInflater: LayoutInflater
) : ImeUi<ImeBuyVipLayoutBinding> {
    // 套餐列表适配器，首次使用时创建
    private val packageAdapter by lazy {
        // Created lazily on first access, which happens in bindClickListeners during init, so the
        // handler below is attached before any price data arrives.
        ImeVipPackageAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val oldSelection = selectedPackage
                // The previous auto-renew state is captured before selectedPackage is overwritten,
                // so a switch from a normal package to an auto-renew one can be detected below.
                val oldWasAutoRenew = oldSelection?.isAutoRenew == true

                // selectedPackage is assigned before the early return, so tapping the already
                // selected row leaves it pointing at the same item and nothing else changes.
                selectedPackage = getItem(position)

                // 如果点击的是本来就选中的，直接退出
                if (selectedPackage?.select == true) {
                    return@setOnItemClickListener
                }
                // Exactly one row ends up flagged; for example, tapping position 2 of four items
                // sets select true only on index 2.
                data.forEachIndexed { i, pkg ->
                    pkg.select = position == i
                }

                // Must run after selectedPackage is updated, because it reads it for the mark
                // label, protocol visibility and pay-method group.
                refreshPackageInfo()

                // 由非自动续费切换到自动续费商品时，取消已勾选的协议，要求用户重新确认
                if (selectedPackage?.isAutoRenew == true && !oldWasAutoRenew) {
                    if (protocolChecked) {
                        showToast("请阅读并同意协议")
                        protocolChecked = false
                        binding.ivProtocol.setImageResource(R.drawable.ic_radio_unselect)
                    }
                }
                // extendParam2 is 2 for a package tap, 0 for the buy button and 1 for the close
                // button; extendParam3 is 0 when the resolved pay type is 1 and 1 otherwise.
                StatisticsReporter.logEvent(
                    "floatingWindow", "payClick", mapOf(
                        "extendParam1" to selectedPackage?.id.toString(),
                        "extendParam2" to 2,
                        "extendParam3" to if (resolvePayType() == 1) {
                            0
                        } else {
                            1
                        },
                        "extendParam4" to displayMode,
                        "extendParam5" to extraParam,
                        "styleId" to styleId
                    )
                )
                notifyDataSetChanged()

                // With auto-pay enabled, a package tap runs the buy button's handler at once, so
                // it passes the same package, channel and protocol checks.
                if (AiPageConfig.isAutoPayEnabled()) {
                    binding.llBuyBtn.performClick()
                }
                // 自有项目打点
                StatisticsReporter.apply {
                    trackEvent(StatisticsReporter.TrackEvent.skuClick, sceneId)
                }
            }
        }
    }

    /**
     * Inflated during construction, ahead of the init block, because init attaches listeners to
     * these views.
     */
    override val binding: ImeBuyVipLayoutBinding =
        ImeBuyVipLayoutBinding.inflate(layoutInflater)
    override val delegate: ImeDelegate
        get() = imeServiceDelegate
    private val moduleName = "floatingWindow"
    /**
     * Scene id passed to trackEvent for the main panel; the retention offer reports 13 instead.
     */
    private val sceneId = 12
    /**
     * Replaced from the bundle's STYLE_ID on each entry; sent with every log and added to the
     * order data only when non-empty.
     */
    var styleId = "";

    // 协议选中状态
    var protocolChecked = false

    // 支付方式（1:微信,2:支付宝）
    var payChannel = 0
    var selectedPackage: MembershipPackage? = null
    /**
     * Read from the bundle's extendParam5; the order source is this plus 17, so 3 gives 20.
     */
    var extraParam = 0
    /**
     * Its id is sent as templateId with each order, or 0 when prices never loaded.
     */
    var priceBean: VipPriceBean? = null
    /**
     * Limits the retention offer to once per entry; switchToCurrentUI resets it.
     */
    var interceptShown = false
    /**
     * While true, requestPayment pays for cheapestPackage with selectedPayType and order source
     * 21.
     */
    var interceptVisible = false
    /**
     * Pay type chosen in the retention offer's radios; setPayChannel also keeps it in step with
     * payChannel.
     */
    var selectedPayType = 0
    /**
     * True only when the price data lists more than one pay method.
     */
    var multiPayEnabled = false
    /**
     * Lowest-priced non-auto-renew package; when null, the close button dismisses at once instead
     * of showing the offer.
     */
    var cheapestPackage: MembershipPackage? = null
    /**
     * Saving shown in the offer's coupon label and in the red-envelope discount text; computed in
     * bindPaySection.
     */
    private var couponAmount =  ""
    /**
     * Used after every payment outcome and whenever the close button does not show the offer.
     */
    private fun dismissIme() = imeServiceDelegate.switchUI(true, 0)
    /**
     * Sets input type 2 on the delegate, then attaches listeners; the panel holds no price data
     * until switchToCurrentUI fetches it.
     */
    init {
        styleId = ""
        imeServiceDelegate.setInputType(2)
        bindClickListeners()
        initData()
        couponAmount = ""
    }

    private fun initData() {
        LogUtils.e("inputWindow BuyVipUI initData" + imeServiceDelegate.currentMode)
    }

    /**
     * Setting the adapter here is what first creates packageAdapter.
     */
    private fun bindClickListeners() {
        binding.recyclerView.adapter = packageAdapter

        // 提交并购买按钮
        binding.llBuyBtn.setOnDebouncedClick {
            // Used only for the log below; the checks read selectedPackage directly.
            val currentPkg = selectedPackage

            StatisticsReporter.logEvent(
                "floatingWindow", "payClick", mapOf(
                    "extendParam1" to currentPkg?.id.toString(),
                    "extendParam2" to 0,
                    "extendParam3" to if (resolvePayType() == 1) {
                        0
                    } else {
                        1
                    },
                    "extendParam4" to displayMode,
                    "extendParam5" to extraParam,
                    "styleId" to styleId
                )
            )

            // 自有项目打点
            StatisticsReporter.apply {
                trackEvent(StatisticsReporter.TrackEvent.payClick, sceneId)
            }
            // 校验选择套餐
            if (selectedPackage == null) {
                showToast("请选择套餐")
                return@setOnDebouncedClick
            }

            // 校验支付方式
            if (payChannel == 0) {
                showToast("请选择支付方式")
                return@setOnDebouncedClick
            }

            // 校验协议
            if (!protocolChecked && binding.ivProtocol.isVisible) {
                showToast("请阅读并勾选会员服务协议")
                return@setOnDebouncedClick
            }

            // 已登录直接支付；未登录时查询绑定订单，已绑定则打开登录页，否则以未绑定方式支付
            if (isLoggedIn()) {
                requestPayment(false);
            } else {
               ImeRemoteRepository
                   .checkBindOrder {isBinded ->
                     if (isBinded == true){
                         openLogin()
                     }else{
                         requestPayment(true)
                     }
                   }
            }
        }

        // 协议选中切换点击
        binding.ivProtocol.setOnDebouncedClick {
            // Only the in-memory flag changes; the stored protocol flags are read in
            // applyPriceData and not written here.
            protocolChecked = !protocolChecked
            binding.ivProtocol.setImageResource(
                if (protocolChecked) R.drawable.ic_radio_select
                else R.drawable.ic_radio_unselect
            )
        }

        // 关闭按钮（切回键盘）
        binding.ivClose.setOnDebouncedClick {
            StatisticsReporter.logEvent(
                "floatingWindow", "payClick", mapOf(
                    "extendParam1" to selectedPackage?.id.toString(),
                    "extendParam2" to 1,
                    "extendParam3" to if (resolvePayType() == 1) {
                        0
                    } else {
                        1
                    },
                    "extendParam4" to displayMode,
                    "extendParam5" to extraParam,
                    "styleId" to styleId
                )
            )

            // The first close shows the offer when a cheapest package exists; any later close, or
            // one with no cheapest package, dismisses the panel.
            if (cheapestPackage == null || interceptShown) {
                dismissIme()
            } else {
                interceptShown = true
                interceptVisible = true
                playRedEnvelopeAnim()
            }
        }
    }
    /**
     * Opens MainActivity and, once it resumes, shows the login dialog with code 4 on the top
     * activity if it is a FragmentActivity; a successful login posts the ime_login event.
     */
    private  fun openLogin() {
        ActivityStarter.startActivity(
            MainActivity::class.java,
            onResumed = {
                val topActivity = ActivityUtils.getTopActivity()
                (topActivity as? FragmentActivity)?.let {
                    LoginDialogHelper.showLoginDialog(
                        it,
                        4
                    )
                }
            },
            block = { isLogin ->
                if (isLogin) {
                    postEvent("ime_login")
                }
            }
        )
    }
    /**
     * Builds the order request from either the main selection or the retention offer, depending on
     * interceptVisible, and starts the payment once the server answers.
     */
    private fun requestPayment(isUnBinded: Boolean) {
        val payType = if (interceptVisible) {
            selectedPayType
        } else {
            resolvePayType()
        }

        val currentPkg = if (interceptVisible) {
            cheapestPackage
        } else {
            selectedPackage
        }

        // The main panel's source is extraParam plus 17; the retention offer always uses 21.
        val orderSourceFrom = if (!interceptVisible) {
            extraParam + 17
        } else {
            21
        }

        // Missing ids become 0, and scene 3 matches the lastPayScene recorded after pay is called.
        val data = HashMap<String, Any>().apply {
            this["templateId"] = priceBean?.id ?: 0
            this["packageId"] = currentPkg?.id ?: 0
            this["payType"] = payType
            this["scene"] = 3
            this["orderSourceFrom"] = orderSourceFrom
        }

        if (styleId.isNotEmpty()) {
            data["styleId"] = styleId
        }

        // payInfo's first and second values go straight into the PayRequest along with the chosen
        // pay type.
        ImeRemoteRepository.invokePay(isUnBinded,data) { payInfo ->
            // 当前界面不可见时不发起支付
            val isForeground = isAppInForeground()
            if (!isForeground) {
                return@invokePay
            }
            // 发送开始支付事件
            StatisticsReporter.logEvent(
                "payPage", "startPay", mapOf(
                    "extendParam1" to orderSourceFrom,
                    "extendParam2" to currentPkg?.id.toString(),
                    "extendParam3" to currentPkg?.packageType.toString(),
                    "styleId" to styleId
                )
            )

            // The callback is added to the shared client before pay() so this panel's outcome
            // handlers hear this payment's result.
            PayClientHolder.client.addListener(object : PayCallback {
                override fun payFailed(payRequest: PayRequest?) {
                    super.payFailed(payRequest)
                    showToast("支付失败")
                    dismissIme()
                }

                // Dismisses whether or not the app is installed; the toast appears only when
                // isInstall is false, naming WeChat for pay method 1 and Alipay otherwise.
                override fun checkClient(
                    payRequest: PayRequest?,
                    isInstall: Boolean?
                ) {
                    super.checkClient(payRequest, isInstall)
                    if(isInstall == false) {
                        showToast(
                            if (payRequest?.payMethod == 1) {
                                "检查到您手机没有安装微信，请安装后使用该功能"
                            } else {
                                "未检测到支付宝客户端，请安装后重试"
                            }
                        )
                    }
                    dismissIme()
                }

                // A cancel shows the same failure toast as a failed payment.
                override fun payCancel(payRequest: PayRequest?) {
                    super.payCancel(payRequest)
                    showToast("支付失败")
                    dismissIme()
                }

                override fun paySuccess(payRequest: PayRequest?) {
                    super.paySuccess(payRequest)
                    showToast("会员开通成功")
                    dismissIme()
                }
            }).pay(
                PayRequest(
                    payType,
                    payInfo?.first,
                    payInfo?.second
                )
            )
            // 记录支付场景
            AppConfigStore.lastPayScene = 3
        }
    }

    /**
     * True only while the keyboard is shown and the delegate's current mode is 2; both
     * applyPriceData and the payment callback return early otherwise, so late server replies leave
     * a hidden panel untouched.
     */
    override fun isAppInForeground(): Boolean{
        return imeServiceDelegate.isKeyboardShown() && imeServiceDelegate.currentMode == 2
    }

    /**
     * Redraws the parts that depend on selectedPackage: mark label, protocol radio, agreement text
     * and pay-method group.
     */
    private fun refreshPackageInfo() {
        binding.tvVipMark.visibility = if (selectedPackage?.buttonMark.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        binding.tvVipMark.text = selectedPackage?.buttonMark

        // Visible for auto-renew packages, or for any package when the stored member protocol flag
        // is false.
        binding.ivProtocol.visibility = if (
            selectedPackage?.isAutoRenew == true || AppConfigStore.payMemberProtocolCheck.not()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Rebuilds the agreement text for the selected package in grey.
        SpanUtils.with(binding.tvProtocol)
            .apply {
                appendMembershipAgreement(
                    BaseApplication.application,
                    selectedPackage,
                    R.color.color_808080
                )
            }
            .create()

        // 连续包月不展示选择支付方式
        if (selectedPackage?.isAutoRenew == true) {
            binding.payGroup.visibility = View.GONE
        } else {
            // 支持多种支付方式时才展示
            binding.payGroup.visibility = if (multiPayEnabled) View.VISIBLE else View.GONE
        }
    }

    /**
     * 解析支付方式：自动续费商品固定为支付宝，否则取当前选中的支付方式（1=微信，2=支付宝，0=未选中）
     */
    fun resolvePayType(): Int {
        // For an auto-renew package this returns Alipay even if payChannel is 1.
        return if (selectedPackage?.isAutoRenew == true) PayType.ALI_PAY.code else payChannel
    }

    /**
     * Keeps both radio groups in step: true picks WeChat and sets both channel fields to 1, false
     * picks Alipay and sets them to 2.
     */
    fun setPayChannel(select: Boolean = false) {
        binding.rbWechat.isChecked = select
        binding.rbWechat2.isChecked = select
        binding.rbAli.isChecked = !select
        binding.rbAli2.isChecked = !select

        payChannel = if (select) 1 else 2
        selectedPayType = if (select) 1 else 2
    }

    /**
     * Fills the retention offer from cheapestPackage; called at the end of every applyPriceData,
     * so its listeners are set again on each price load.
     */
    fun bindPaySection() {
        // 支付方式 单选
        binding.payGroup2.visibility = if (multiPayEnabled) View.VISIBLE else View.GONE

        // 获取记录的协议值
        binding.cbProtocol.isChecked = AppConfigStore.payMemberProtocolCheck

        // 支付方式点击事件
        binding.payGroup2.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbWechat2 -> selectedPayType = 1
                R.id.rbAli2 -> selectedPayType = 2
            }
        }

        // 弹窗关闭
        binding.ivInterceptClose.setOnDebouncedClick {
            // Hides the offer and stops its countdown, so later payments use the main panel's
            // selection again; interceptShown stays true, so the next close dismisses.
            interceptVisible = false
            binding.clIntercept.visibility = if (interceptVisible) View.VISIBLE else View.GONE
            binding.countDownView.stop()
        }

        // 拦截点击穿透
        binding.clInterceptAnim.setOnDebouncedClick {

        }

        // 拦截点击穿透
        binding.clIntercept.setOnDebouncedClick {

        }

        // 点击支付
        binding.ivPay.setOnDebouncedClick {
            // extendParam3 maps pay type 1 to 0 and 2 to 1, matching the main panel's logs.
            StatisticsReporter.logEvent(
                "floatingWindow", "payClick", mapOf(
                    "extendParam1" to cheapestPackage?.id.toString(),
                    "extendParam2" to 0,
                    "extendParam3" to selectedPayType - 1,
                    "extendParam4" to displayMode,
                    "extendParam5" to extraParam,
                    "styleId" to styleId
                )
            )
            // 自有项目打点
            StatisticsReporter.apply {
                // Reported with scene 13, the offer's scene, not sceneId.
                trackEvent(StatisticsReporter.TrackEvent.payClick, 13)
            }
            when {
                selectedPayType == 0 -> {
                    showToast("请选择支付方式")
                    return@setOnDebouncedClick
                }

                !binding.cbProtocol.isChecked && binding.cbProtocol.isVisible -> {
                    showToast("请阅读并勾选会员服务协议")
                    return@setOnDebouncedClick
                }

                else -> {
                    if(isLoggedIn()){
                        requestPayment(false);
                    }else{
                        ImeRemoteRepository.checkBindOrder {isBinded ->
                            if(isBinded == true){
                                openLogin()
                            }else{
                                requestPayment(true)
                            }
                        }
                    }
                }
            }
        }

        // 用户协议
        SpanUtils.with(binding.tvProtocol2)
            .apply {
                appendMembershipAgreement(
                    BaseApplication.application,
                    cheapestPackage,
                    R.color.white
                )
            }
            .create()

        binding.tvName.text = cheapestPackage?.name

        // 最低一档 会员价
        val payedPrice = if (cheapestPackage?.isClockPack == true) "0"
            else cheapestPackage?.payPrice()?.formatMoney() ?: "0"
        // The price is split into yuan and fraction parts; for example, 19.9 gives [19, 9] and a
        // string without a dot gives only the integer part.
        payedPrice.split(".").let { prices ->
            SpanUtils.with(binding.tvPayPrice)
                .append("￥")
                .setFontSize(15, true)
                .append(prices[0])
                .apply {
                    if(prices.size > 1){
                        append(".${prices[1]}")
                            .setFontSize(15, true)
                    }
                }
                .create()
        }

        //最低一档 原价
        SpanUtils.with(binding.tvOriginPrice)
            .append("￥" + cheapestPackage?.originalPrice?.formatMoney())
            .setStrikethrough()
            .create()

        // 具体优惠价
        couponAmount = if (cheapestPackage?.isClockPack == false) {
            val bdOriginPrice = BigDecimal(
                "${cheapestPackage?.originalPrice ?: 0.0}"
            )
            val bdPrice = BigDecimal(
                "${cheapestPackage?.payPrice() ?: 0.0}"
            )
            val saveMoney = bdOriginPrice.subtract(bdPrice)
            saveMoney.toString()
        } else {
            "${cheapestPackage?.originalPrice ?: 0.0}"
        }

        SpanUtils.with(binding.tvCoupon)
            .append("￥")
            .setBold()
            .setFontSize(12, true)
            .append("$couponAmount")
            .setBold()
            .setFontSize(16, true)
            .append("\n省")
            .create()

        // 活动信息
        SpanUtils.with(binding.tvSkuDes)
            .append("支付")
            .append("￥${cheapestPackage?.paymentPrice?.formatMoney()}")
            .setForegroundColor(Color.parseColor("#FF0505"))
            .append("，打卡${cheapestPackage?.checkInDay}天")
            .apply {
                append("全额返")
                    .setBold()
                setForegroundColor(Color.parseColor("#FF0505"))
            }
            .create()

        binding.tvSkuDes.visibility = if (cheapestPackage?.isClockPack == true) View.VISIBLE
        else View.GONE

        // The offer's protocol checkbox appears only when the stored member protocol flag is
        // false.
        binding.cbProtocol.visibility = if (AppConfigStore.payMemberProtocolCheck.not()) View.VISIBLE
        else View.GONE

    }


    /**
     * Reached at the end of the red-envelope animation; it swaps the animation layer for the
     * offer, but shows the offer only if interceptVisible is still true.
     */
    private fun startCountdown() {
        binding.clInterceptAnim.visibility = View.GONE
        binding.groupRed.visibility = View.VISIBLE
        binding.textDiscount.visibility = View.GONE
        binding.heng.visibility = View.GONE
        binding.clIntercept.visibility = if (interceptVisible) View.VISIBLE else View.GONE

        //入场打点,访问打点，支付推荐模块的展示上报
        StatisticsReporter.apply {
            trackEvent(StatisticsReporter.TrackEvent.access, 13)
            trackEvent(StatisticsReporter.TrackEvent.payShow, 13)
        }

        // Ten minutes, 600000 ms; when it runs out, the offer's close button is clicked, which
        // hides the offer.
        binding.countDownView.start(10 * 60 * 1000L) {
            // 倒计时结束
            binding.ivInterceptClose.performClick()
        }
    }

    /**
     * Runs in sequence: a 250 ms shake, then the discount text is built, the bar slides across its
     * own width, the discount text zooms in, and after 500 ms the countdown starts.
     */
    private fun playRedEnvelopeAnim() {
        binding.clInterceptAnim.visibility = View.VISIBLE
        binding.groupRed.visibility = View.VISIBLE
        binding.textDiscount.visibility = View.GONE
        binding.heng.visibility = View.GONE
        // 拆红包动画,增加抖动动画
        binding.redBg.startRotateShake(duration = 250L, endCallback = {
            // 抖动结束后准备展示折扣价
            binding.textDiscount.visibility = View.GONE
            binding.heng.visibility = View.VISIBLE
            binding.groupRed.visibility = View.GONE
            SpanUtils.with(binding.textDiscount)
                .append("限时优惠")
                .append(couponAmount)
                .setFontSize(25, true)
                .setForegroundColor(Color.parseColor("#FFF500"))
                .append("元")
                .create()
            runCatching {
                // Posted so the bar is laid out and its width is known before sliding by that
                // width.
                binding.heng.post {
                    binding.heng.slideViewX(
                        targetX = binding.heng.width,
                    ) {
                        // 显示值
                        binding.textDiscount.visibility = View.VISIBLE

                        binding.textDiscount.playZoomAnimation {
                            binding.textDiscount.postDelayed({
                                // 此处开始倒计时
                                startCountdown()
                            }, 500)

                        }
                    }
                }
            }
        })
    }

    /**
     * Receives the price response; a null body yields an empty list, no cheapest package and no
     * selected package.
     */
    private fun applyPriceData(body: VipPriceBean?) {
        // 当前界面不可见时不更新
        if(!isAppInForeground()){
            return
        }
        priceBean = body

        val pkgs = body?.membershipPackages ?: mutableListOf()

        // 找最低一档
        cheapestPackage = pkgs
            .filter { it.isAutoRenew == false }
            .minByOrNull { it.payPrice() }

        // Picks the first package marked defaultChoose, else index 0; with an empty list,
        // selectedPackage stays null and the index is 0.
        var selectedIndex = pkgs.indexOfFirst { it.defaultChoose == true }
        if (selectedIndex == -1) {
            pkgs.getOrNull(0)?.select = true
            selectedPackage = pkgs.getOrNull(0)
            selectedIndex = 0
        } else {
            pkgs[selectedIndex].select = true
            selectedPackage = pkgs[selectedIndex]
        }

        multiPayEnabled = (body?.payMethod()?.size ?: 0) > 1
        // 更新页面
        binding.payGroup.visibility = if (multiPayEnabled) View.VISIBLE else View.GONE

        refreshPackageInfo()
        // Auto-renew and normal packages use separate stored protocol flags for the initial radio
        // state.
        protocolChecked = if (selectedPackage?.isAutoRenew == true) AppConfigStore.payCycleProtocolCheck else
            AppConfigStore.payMemberProtocolCheck
        binding.ivProtocol.setImageResource(
            if (protocolChecked) R.drawable.ic_radio_select
            else R.drawable.ic_radio_unselect
        )

        // 默认支付方式
        if (body?.defaultWxPay() == true) setPayChannel(true)

        if (body?.defaultAliPay() == true) setPayChannel(false)


        // 支付方式
        //（1:微信,2:支付宝）
        binding.rbAli.visibility = if (body?.supportAliPay() == true) View.VISIBLE else View.GONE
        binding.rbWechat.visibility = if (body?.supportWxPay() == true) View.VISIBLE else View.GONE

        binding.payGroup.setOnCheckedChangeListener { _, selectId ->

            when (selectId) {
                R.id.rbWechat -> payChannel = 1
                R.id.rbAli -> payChannel = 2
            }
        }
        // 适配器更新 数据
        packageAdapter.setList(pkgs)
        // Keeps the default package in view.
        binding.recyclerView.scrollToPosition(selectedIndex)
        // 绑定挽留弹窗的支付区域
        bindPaySection()
    }

    /**
     * Resets the offer so it can appear once per entry. The display log reads selectedPackage and
     * priceBean before the new fetch, so it reports the previous load's values, or null on first
     * entry.
     */
    override fun switchToCurrentUI(isShow: Boolean, bundle: Bundle?) {
        LogUtils.e("inputWindow BuyVipUI switchToCurrentUI " + imeServiceDelegate.currentMode)
        // 进来后默认关闭
        binding.clIntercept.visibility = View.GONE
        interceptVisible = false
        interceptShown = false

        styleId = bundle?.getString("STYLE_ID") ?: "";
        extraParam = bundle?.getInt("extendParam5", 0) ?: 0

        // 展示打点
        StatisticsReporter.logEvent(
            "floatingWindow", "payShow", mapOf(
                "extendParam1" to displayMode,
                "extendParam3" to selectedPackage?.id,
                "extendParam4" to priceBean?.id,
                "extendParam5" to extraParam,
                "styleId" to styleId,
            )
        )

        // The response is applied only if the panel is still in the foreground when it arrives.
        ImeRemoteRepository
            .getVipPrices() { body ->
                applyPriceData(body)
            }

        //入场打点,访问打点，支付推荐模块的展示上报
        StatisticsReporter.apply {
            trackEvent(StatisticsReporter.TrackEvent.access, sceneId)
            trackEvent(StatisticsReporter.TrackEvent.payShow, sceneId)
        }
    }
}
