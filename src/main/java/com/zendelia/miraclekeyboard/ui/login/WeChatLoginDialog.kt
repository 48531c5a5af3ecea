/*
 * A full-screen login dialog that cannot be cancelled and offers three exits: WeChat
 * authorization, phone one-key login, and a close button that can show a give-up prompt. WeChat
 * authorization is only requested once the agreement checkbox is ticked, or once the user confirms
 * a PrivacyAgreementDialog. The WeChat result comes back as EventBus MessageEvents, which are
 * received between initData and onDestroyView. A "wx_login" event hands its data to
 * LoginViewModel.loginByWx, and a LoginSuccess state then dismisses the dialog. Every step reports
 * to StatisticsReporter with the same source value.
 */
package com.zendelia.miraclekeyboard.ui.login

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.frame.basic.base.ui.BaseDialog
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.DialogWechatLoginBinding
import com.zendelia.miraclekeyboard.http.StatisticsReporter
import com.zendelia.miraclekeyboard.utils.MessageEvent
import com.zendelia.miraclekeyboard.utils.WeChatHelper
import com.zendelia.miraclekeyboard.utils.openWebView
import com.zendelia.miraclekeyboard.utils.postEvent
import com.zendelia.miraclekeyboard.viewmodel.LoginViewModel
import config.AppConfigStore
import config.AgreementConfig.Urls
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 微信登录弹窗
 */
class WeChatLoginDialog(private val source: Int = 0) : BaseDialog<DialogWechatLoginBinding>() {

    /**
     * viewModels() scopes the LoginViewModel to this dialog, so the state observed in initData
     * belongs only to this dialog.
     */
    private val viewModel: LoginViewModel by viewModels()

    /** 关闭时的挽留弹窗是否已经处理过 */
    private var userAgreed = false

    init {
        // Called in the constructor, before the dialog is shown, so it applies to the first
        // layout.
        setMatchParent()
    }

    override fun bindView(): DialogWechatLoginBinding {
        return DialogWechatLoginBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        // Back presses and outside taps do nothing, so the dialog only closes through the handlers
        // in this file.
        setCancelable(false)
        // The checkbox starts from the stored config value, and that value decides whether the
        // WeChat button first shows the agreement dialog.
        viewBinding.cbProtocol.isChecked = AppConfigStore.loginPrivacyProtocolCheck

        viewBinding.ivClose.setOnDebouncedClick {
            onCloseRequested()
            // The last argument tells the buttons apart in reports: 0 for WeChat, 1 for phone
            // login and 2 for close.
            StatisticsReporter.reportClick("wxLoginPage", source, 2)
        }
        // 协议文案
        setProtocolText(viewBinding.cbProtocolText)


        // 微信登录
        viewBinding.btnWxLogin.setOnDebouncedClick {
            checkProtocolAndLogin()
            StatisticsReporter.reportClick("wxLoginPage", source, 0)
        }

        //手机号登录
        viewBinding.ivPhoneLogin.setOnDebouncedClick {
            StatisticsReporter.reportClick("wxLoginPage", source, 1)
            // The dialog dismisses right after starting one-key login with the same source, so it
            // does not stay open underneath.
            OneKeyLoginHelper().startOneKeyLogin(requireActivity(), loginSource = source, bShowChangeAccountBtn = true)
            dismiss()
        }
    }

    /**
     * 点击关闭弹窗按钮
     */
    private fun onCloseRequested() {
        // The give-up prompt is shown only on the first close; giving up there dismisses and posts
        // login_cancel at once, and after continuing, a later close does so without the prompt.
        if (userAgreed) {
            dismiss()
            postEvent("login_cancel")
            return
        }

        // 首次关闭时弹出二次确认
        GiveUpLoginDialog(
            mContext = ActivityUtils.getTopActivity(),
            cancel = {
                userAgreed = true
                dismiss()
                postEvent("login_cancel")
            },
            confirmCallback = {
                userAgreed = true
                checkProtocolAndLogin()
            },
            sourceType = source,
            2
        ).show()
    }

    /**
     * 检查协议 → 拉起微信授权
     */
    fun checkProtocolAndLogin() {
        // If the box is unchecked, the agreement dialog is shown instead. Cancelling it leaves
        // this dialog open with nothing sent.
        if (!viewBinding.cbProtocol.isChecked) {
            PrivacyAgreementDialog(
                requireActivity(),
                showOperatorProtocol = false,
                cancel = {},
                confirmCallback = {
                    runCatching {
                        // Inside runCatching, any exception from ticking the box, sending the
                        // request or reporting is dropped silently.
                        viewBinding.cbProtocol.isChecked = true
                        WeChatHelper.INSTANCE.sendAuthRequest()
                        StatisticsReporter.reportPage("wxLoginAuthPage",source)
                    }
                }
            ).show()
            return
        }

        // 已同意协议，直接调起微信授权
        WeChatHelper.INSTANCE.sendAuthRequest()
        // The auth page is reported when the request is sent, not when WeChat replies.
        StatisticsReporter.reportPage("wxLoginAuthPage",source)
    }

    override fun bindData() {
        super.bindData()
        StatisticsReporter.reportPage("wxLoginPage",source)
    }

    override fun initData() {
        super.initData()
        // Registration happens here and unregistration in onDestroyView, so auth results are only
        // received while the view exists.
        EventBus.getDefault().register(this)
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            when (state) {
                // Only success closes the dialog. Other states are ignored, so a failed login
                // leaves it open for another try.
                LoginViewModel.LoginState.LoginSuccess -> {
                    dismiss()
                }
                else -> {}
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN delivery lets the handler call viewModel and the reporter on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {

        // A null event has a null key, so it matches no branch.
        when (event?.mKey) {
            "wx_auth_denied" -> {
                // The status codes are 0 for a login code, 1 for denied and 2 for cancelled.
                StatisticsReporter.reportStatus("wxLoginAuthPage","status", source, 1)
            }

            "wx_cancel" -> {
                StatisticsReporter.reportStatus("wxLoginAuthPage","status", source, 2)
            }
            "wx_login" -> {
                com.blankj.utilcode.util.LogUtils.e("wx_login_code----->" + event.mData)
                // mData is turned into a string with toString and passed on as the WeChat auth
                // code.
                viewModel.loginByWx(event.mData.toString())
                StatisticsReporter.reportStatus("wxLoginAuthPage","status", source, 0)
            }
        }
    }

    companion object {
        /** The sign-in dialogs' agreement line: the user agreement and the privacy policy open as pages. */
        fun setProtocolText(textView: TextView) {
            val ctx = textView.context
            // Each setClickSpan applies to the bracketed title appended just before it. The false
            // argument turns off the underline, and each click opens that document in a web view
            // titled with its name.
            SpanUtils.with(textView)
                .append("我已阅读并同意").append("《用户协议》")
                .setClickSpan(ContextCompat.getColor(ctx, R.color.black), false) { _ ->
                    openWebView(ctx, Urls.userAgreementUrl(), "用户协议")
                }.append("和").append("《隐私政策》")
                .setClickSpan(ContextCompat.getColor(ctx, R.color.black), false) { _ ->
                    openWebView(ctx, Urls.privacyPolicyUrl(), "隐私政策")
                }.create()
        }
    }
}
