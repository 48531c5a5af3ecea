/*
 * Shows a membership purchase dialog and runs its payment flow. initView loads the packages into
 * the banner, picks the default package and payment method, and sets the protocol checkbox. The
 * pay button calls payOrder, sometimes after an agreement prompt, and payOrder sends the order
 * parameters to PayViewModel.createOrder. bindData observes payParamLiveData and starts the
 * payment on the shared pay client for each emission. Every step reads the same state:
 * selectedPackage, payType3 and the arguments. The companion show sets the callbacks and
 * arguments, queues the dialog through a DialogHost and counts how often it was shown.
 */
package com.zendelia.miraclekeyboard.ui.dialog

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SpanUtils
import com.frame.basic.base.ktx.dpToPxInt
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.frame.basic.base.ui.BaseDialog
import com.frame.basic.base.utils.SpUtils
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.DialogGuidePayBinding
import com.zendelia.miraclekeyboard.bean.MembershipPackage
import com.zendelia.miraclekeyboard.bean.VipPriceBean
import com.zendelia.miraclekeyboard.http.StatisticsReporter
import com.zendelia.miraclekeyboard.ui.adapter.PayDialogListAdapter
import com.zendelia.miraclekeyboard.ui.login.LoginDialogHelper
import com.zendelia.miraclekeyboard.utils.appendMembershipAgreement
import com.zendelia.miraclekeyboard.utils.isLoggedIn
import com.zendelia.miraclekeyboard.utils.isTargetChannel
import com.zendelia.miraclekeyboard.utils.openWebView
import com.zendelia.miraclekeyboard.utils.playSlideLoop
import com.zendelia.miraclekeyboard.utils.startRotateShake
import com.zendelia.miraclekeyboard.utils.pay.PayClientHolder
import com.zendelia.miraclekeyboard.utils.pay.PayType
import com.zendelia.miraclekeyboard.utils.pay.core.PayCallback
import com.zendelia.miraclekeyboard.utils.pay.core.entity.PayRequest
import com.zendelia.miraclekeyboard.viewmodel.PayViewModel
import loading.LoadingDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import cn.hx.prioritydialog.DialogHost
import toast.ToastUtils
import config.AgreementConfig
import config.AppSettings
import config.SpKeys
import config.AppConfigStore

class GuidePayDialog : BaseDialog<DialogGuidePayBinding>() {

    /**
     * Banner adapter, whose list is vipPrice's membershipPackages; the select flag on each item
     * marks the current package.
     */
    val payAdapter by lazy { PayDialogListAdapter() }

    /**
     * Read lazily from the "data" argument; when it is null, every price check falls back to its
     * null default, such as 0 for ids and no payment methods.
     */
    private val vipPrice by lazy { arguments?.getParcelable<VipPriceBean>("data") }

    /**
     * Chooses the statistics codes: orderSourceFrom 0 or 26, pushType 1 or 2, event value 2 or 3.
     * A missing argument counts as false.
     */
    private val primaryScene by lazy { arguments?.getBoolean("primaryScene") ?: false }

    /**
     * Set by show before the dialog is displayed; it runs after a successful payment and when the
     * close button is tapped.
     */
    private var closeCallback: () -> Unit = {}

    /**
     * Called only from the close button, after closeCallback.
     */
    private var showEmotionalCallback: () -> Unit = {}

    /**
     * -1 means no method is chosen; the WeChat radio sets 1 and the Alipay radio sets 2.
     */
    private var payType3 = -1

    private var selectedPackage: MembershipPackage? = null

    val payViewModel: PayViewModel by viewModels()

    /**
     * Lazy because it needs the activity; it is first built in payOrder.
     */
    private val loadingDialog by lazy { LoadingDialog(requireActivity()) }

    init {
        setNotCancelable()
        setWidth(dpToPxInt(314))
    }

    override fun bindView(): DialogGuidePayBinding {
        return DialogGuidePayBinding.inflate(layoutInflater)
    }

    override fun bindData() {
        super.bindData()
        payViewModel.payParamLiveData.observe(this) {
            // Uses the same mapping as payOrder's orderSourceFrom parameter, so the report matches
            // the order that was created.
            val orderSourceFrom = if (primaryScene) 0 else 26
            val sourcePackId = selectedPackage?.id ?: 0
            val channel = selectedPackage?.packageType ?: 0
            StatisticsReporter.trackPage(
                "payPage",
                "startPay",
                orderSourceFrom,
                sourcePackId,
                channel
            )
            // The callback is added to the shared pay client on every emission of
            // payParamLiveData; the client drops it again after a success, cancel or failure.
            PayClientHolder.client.addListener(object : PayCallback {
                override fun paySuccess(request: PayRequest?) {
                    super.paySuccess(request)
                    ToastUtils.show("会员开通成功")
                    dismiss()
                    closeCallback()
                }

                override fun payCancel(request: PayRequest?) {
                    super.payCancel(request)
                    dismiss()
                    // Cancel and failure act the same way: the dialog closes, and a clock package
                    // opens the clock package page while any other package opens the membership
                    // page.
                    if (selectedPackage?.isClockPack == true) {
                        openWebView(context, AgreementConfig.Urls.clockPackUrl())
                    } else {
                        openWebView(context, AgreementConfig.Urls.membershipUrl())
                    }
                }

                override fun payFailed(request: PayRequest?) {
                    super.payFailed(request)
                    dismiss()
                    if (selectedPackage?.isClockPack == true) {
                        openWebView(context, AgreementConfig.Urls.clockPackUrl())
                    } else {
                        openWebView(context, AgreementConfig.Urls.membershipUrl())
                    }
                }

                override fun checkClient(request: PayRequest?, successful: Boolean?) {
                    super.checkClient(request, successful)
                    // Only an explicit false shows the toast, so null is ignored; payMethod 1 gets
                    // the WeChat message and any other value the Alipay one.
                    if (false == successful) {
                        ToastUtils.show(if (request?.payMethod == 1) "检查到您手机没有安装微信，请安装后使用该功能" else "未检测到支付宝客户端，请安装后重试")
                    }
                }
            }).pay(PayRequest(getPayType(), it?.first, it?.second))
            // Set as soon as the payment is requested, before any result, so it records that a
            // payment was started whatever the outcome.
            AppSettings.setGuidePayState(1)
        }
    }

    /**
     * Auto-renew packages always pay with Alipay, whatever radio is checked. For example, an
     * auto-renew package with WeChat checked still returns ALI_PAY.code.
     */
    private fun getPayType(): Int {
        return if (selectedPackage?.isAutoRenew == true) {
            PayType.ALI_PAY.code
        } else {
            payType3
        }
    }

    fun payOrder() {
        // Passed to createOrder as true when the user is not logged in.
        val isYoung = !isLoggedIn()
        val payType = getPayType()
        // Can only happen for a package that does not auto-renew when no radio has been chosen.
        if (payType == -1) {
            ToastUtils.show("请选择支付类型")
            return
        }

        // The loading dialog is closed by a fixed 2000 ms timer, not by the order result;
        // lifecycleScope drops the timer if the dialog is destroyed.
        loadingDialog.show()
        // Catches only exceptions thrown while building the parameters or calling createOrder, and
        // just prints them.
        runCatching {
            val param = HashMap<String, Any>().apply {
                put("templateId", vipPrice?.id ?: 0)
                put("packageId", selectedPackage?.id ?: 0)
                put("payType", getPayType())
                put("scene", 1)
                put("orderSourceFrom", if (primaryScene) 0 else 26)
                put("pushType", if (primaryScene) 1 else 2)
            }
            payViewModel.createOrder(isYoung, param)
        }.onFailure { it.printStackTrace() }

        lifecycleScope.launch {
            delay(2000L)
            loadingDialog.dismiss()
        }
    }

    /**
     * Rebuilds the agreement text for the selected package. The payment radios are hidden for
     * auto-renew, because Alipay is forced there; otherwise they show only when more than one
     * method exists. The whole body is inside runCatching, so errors are ignored.
     */
    fun setAutoRenew() {
        runCatching {
            val spanUtils = SpanUtils.with(binding?.cbProtocolText)
            spanUtils.appendMembershipAgreement(
                requireContext(),
                selectedPackage,
                R.color.color_808080
            )
            spanUtils.create()
            if (selectedPackage?.isAutoRenew == true) {
                binding?.payGroup?.visibility = View.GONE
            } else {
                binding?.payGroup?.visibility =
                    if ((vipPrice?.payMethod()?.size ?: 0) > 1) View.VISIBLE else View.GONE
            }

            // The badge is hidden when the package has no buttonMark text.
            binding?.btnMark?.run {
                setText(selectedPackage?.buttonMark)
                visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    override fun initData() {
        super.initData()
        StatisticsReporter.trackPageView("homePayPage")
    }

    override fun initView() {
        super.initView()

        StatisticsReporter.trackPage("homePopUp", "show", if (primaryScene) 1 else 2, 1, vipPrice?.id ?: 0)
        StatisticsReporter.trackPageWithParams("payPage", "show", mapOf("extendParam5" to "pushActivityPopUp"))
        StatisticsReporter.trackEvent(StatisticsReporter.TrackEvent.access, if (primaryScene) 2 else 3)
        StatisticsReporter.trackEvent(StatisticsReporter.TrackEvent.payShow, if (primaryScene) 2 else 3)
        // getPayType() - 1 turns Alipay 2 into 1, and "none" -1 into -2. After reporting, the
        // dialog closes and then both callbacks run.
        binding?.ivClose?.setOnDebouncedClick {
            StatisticsReporter.trackClick("homePayPage", selectedPackage?.id ?: 0,
                1, getPayType() - 1)
            StatisticsReporter.trackPage("homePopUp", "click", if (primaryScene) 1 else 2, 1, vipPrice?.id ?: 0,3)
            StatisticsReporter.trackPage("payPage", "click", selectedPackage?.id ?: 0, 1, if (getPayType() == 2) 1 else 0, vipPrice?.id ?: 0,"pushActivityPopUp")
            dismiss()
            closeCallback()
            showEmotionalCallback()
        }

        // Any other checked id leaves payType3 unchanged.
        binding?.payGroup?.setOnCheckedChangeListener { payGroup, checkId ->
            if (checkId == R.id.rb_wechat) {
                payType3 = 1
            } else if (checkId == R.id.rb_ali) {
                payType3 = 2
            }
        }

        binding?.btnPay?.setOnDebouncedClick {
            // On the target channel, the button opens the login dialog instead of paying and
            // reports nothing.
            if (isTargetChannel()) {
                LoginDialogHelper.showLoginDialog(requireActivity(),0)
                return@setOnDebouncedClick
            }

            StatisticsReporter.trackClick("homePayPage", selectedPackage?.id ?: 0,
                0, getPayType() - 1)
            StatisticsReporter.trackPage("homePopUp", "click", if (primaryScene) 1 else 2, 1, vipPrice?.id ?: 0,2)
            StatisticsReporter.trackPage("payPage", "click", selectedPackage?.id ?: 0, 0, if (getPayType() == 2) 1 else 0, vipPrice?.id ?: 0,"pushActivityPopUp")

            // The agreement prompt appears only if the box is unchecked and the protocol row is
            // visible; agreeing ticks the box and then pays.
            if (binding?.cbProtocol?.isChecked == false && binding?.flProtocol?.isVisible == true) {
                AgreeVipProtocolDialog(requireContext(), selectedPackage?.isAutoRenew == true) {
                    binding?.cbProtocol?.isChecked = true
                    payOrder()
                }.show()
            } else {
                payOrder()
            }
            // Reported right after the click, even while the agreement prompt is still open.
            StatisticsReporter.trackEvent(StatisticsReporter.TrackEvent.payClick, if (primaryScene) 2 else 3)
        }

        // Tapping the background only reports statistics.
        binding?.ivBg?.setOnDebouncedClick {
            StatisticsReporter.trackPage("homePopUp", "click", if (primaryScene) 1 else 2, 1, vipPrice?.id ?: 0,1)
            StatisticsReporter.trackPage("payPage", "click", selectedPackage?.id ?: 0, 2, if (getPayType() == 2) 1 else 0, vipPrice?.id ?: 0,"pushActivityPopUp")
        }

        // Tapping the whole protocol row flips the checkbox.
        binding?.flProtocol?.setOnDebouncedClick {
            binding?.cbProtocol?.run {
                isChecked = binding?.cbProtocol?.isChecked == false
            }
        }

        if (vipPrice?.defaultWxPay() == true) {
            payType3 = 1
            binding?.rbWechat?.isChecked = true
            binding?.rbAli?.isChecked = false
        }

        // If both default flags are true, this block runs second, so Alipay wins.
        if (vipPrice?.defaultAliPay() == true) {
            payType3 = 2
            binding?.rbWechat?.isChecked = false
            binding?.rbAli?.isChecked = true
        }

        // setAutoRenew later overrides this for an auto-renew default package.
        binding?.payGroup?.visibility = if ((vipPrice?.payMethod()?.size ?: 0) > 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding?.rbAli?.visibility = if (vipPrice?.supportAliPay() == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding?.rbWechat?.visibility = if (vipPrice?.supportWxPay() == true) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding?.banner?.adapter = payAdapter
        var selectedPosition = 0
        // Selects the first package with defaultChoose, or else the first package. For [A,
        // B(default), C], position 1 is chosen. With an empty list nothing is selected,
        // setAutoRenew is skipped and the banner scrolls to 0.
        val packages = vipPrice?.membershipPackages ?: arrayListOf()
        if (packages.isNotEmpty()) {
            selectedPosition = packages.indexOfFirst { it.defaultChoose == true }
            if (selectedPosition == -1) {
                selectedPosition = 0
                packages.first().select = true
                selectedPackage = packages.first()
            } else {
                packages[selectedPosition].select = true
                selectedPackage = packages[selectedPosition]
            }
            setAutoRenew()
        }
        payAdapter.setList(packages)
        binding?.banner?.scrollToPosition(selectedPosition)
        // The checkbox starts from the stored consent for this kind of package, renewing or
        // membership.
        binding?.cbProtocol?.isChecked =
            if (selectedPackage?.isAutoRenew == true) {
                AppConfigStore.payCycleProtocolCheck
            } else {
                AppConfigStore.payMemberProtocolCheck
            }

        // The close icon appears only after 1500 ms.
        runCatching {
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    binding?.ivClose?.isVisible = true
                },
                1500L
            )
            binding?.btnPay?.run {
                startRotateShake()
                // Posted so that the button has been measured and its width is real when the slide
                // loop starts.
                post {
                    scaleGuideImage(this)
                }
            }
        }

        // The protocol row stays hidden only for non-renewing packages once the membership agreement was accepted
        binding?.flProtocol?.isVisible =
            selectedPackage?.isAutoRenew == true || AppConfigStore.payMemberProtocolCheck.not()

        // Notes whether the previous package was auto-renew before the selection is replaced; the
        // protocol row is updated even when the tapped item is already selected.
        payAdapter.setOnItemClickListener { adapter, view2, position ->
            val isSelectAutoRenewProtocol = selectedPackage?.isAutoRenew == true
            selectedPackage = payAdapter.getItem(position)
            binding?.flProtocol?.isVisible =
                selectedPackage?.isAutoRenew == true || AppConfigStore.payMemberProtocolCheck.not()

            if (selectedPackage?.select == true) {
                return@setOnItemClickListener
            }
            setAutoRenew()
            // Moving from a non-renewing package to an auto-renew one with the box ticked clears
            // it, so consent must be given again for renewal.
            if (selectedPackage?.isAutoRenew == true
                && isSelectAutoRenewProtocol.not()
                && binding?.cbProtocol?.isChecked == true
            ) {
                ToastUtils.show("请阅读并同意协议")
                binding?.cbProtocol?.run {
                    isChecked = false
                }
            }

            // This is the same list the adapter holds, so resetting the flags here moves the
            // highlight.
            vipPrice?.membershipPackages?.forEachIndexed { index, bean ->
                bean.select = index == position
            }
            payAdapter.notifyDataSetChanged()

            StatisticsReporter.trackEvent(StatisticsReporter.TrackEvent.skuClick, if (primaryScene) 2 else 3)
        }
    }

    /**
     * Uses the measured button width as the distance for the slide loop.
     */
    private fun scaleGuideImage(btnPay: CardView) {
        binding?.ivGg?.playSlideLoop(btnPay.width)
    }

    companion object {

        const val TAG = "GuidePayDialog"

        fun show(
            fragmentManager: FragmentManager?,
            data: VipPriceBean?,
            primaryScene: Boolean?,
            close: () -> Unit = {},
            showEmotional: () -> Unit = {},
            dialogHost: DialogHost
        ) {
            // A null fragmentManager does nothing, and the show count is not incremented.
            fragmentManager?.let {
                val dialog = GuidePayDialog().apply {
                    closeCallback = close
                    showEmotionalCallback = showEmotional
                    arguments = bundleOf(
                        "data" to data,
                        "primaryScene" to primaryScene
                    )
                }
                // Queued through the host with priority 90 and TAG as its id.
                dialog.priorityConfig.setPriority(90)
                dialog.priorityConfig.setUuid(TAG)
                dialogHost.showPriorityDialog(dialog, true)

                // Counted on every call with a non-null fragmentManager, whether the host shows
                // the dialog now or queues it.
                val showPayDialogCount = SpUtils.getInt(SpKeys.guidePayShowCountKey(), 0)
                SpUtils.putInt(SpKeys.guidePayShowCountKey(), showPayDialogCount + 1)
            }
        }
    }
}
