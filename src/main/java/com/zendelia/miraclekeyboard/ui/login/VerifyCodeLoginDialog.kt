package com.zendelia.miraclekeyboard.ui.login

import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.frame.basic.base.ui.BaseDialog
import com.zendelia.funlife.qjjp.databinding.DialogCodeLoginBinding
import com.zendelia.miraclekeyboard.utils.postEvent
import com.zendelia.miraclekeyboard.viewmodel.LoginViewModel
import config.AppConfigStore
import toast.ToastUtils

/**
 * 验证码登录弹窗：输入手机号 → 获取验证码 → 输入验证码登录。
 * Shown when one-key login cannot open, or from its "其他手机号登录" view.
 */
class VerifyCodeLoginDialog(
    private val messageContinue: Boolean = false,
    private val loginSource: Int = 0,
    private val bShowChangeAccountBtn: Boolean = false,
) : BaseDialog<DialogCodeLoginBinding>() {

    companion object {
        fun show(manager: FragmentManager, messageContinue: Boolean, loginSource: Int, bShowChangeAccountBtn: Boolean) {
            VerifyCodeLoginDialog(messageContinue, loginSource, bShowChangeAccountBtn)
                .showNow(manager, LoginDialogHelper.verifyCodeLoginDialogTag)
        }
    }

    private val viewModel: LoginViewModel by viewModels()

    private var phone = ""

    init {
        setMatchParent()
    }

    override fun bindView(): DialogCodeLoginBinding {
        return DialogCodeLoginBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        setCancelable(false)
        viewBinding.cbProtocol.isChecked = AppConfigStore.loginPrivacyProtocolCheck
        showCodeStep(false)
        // One-key login already failed to open when messageContinue is set, so no way back to it.
        viewBinding.tvOneKeyLogin.visibility = if (messageContinue) View.GONE else View.VISIBLE
        WeChatLoginDialog.setProtocolText(viewBinding.cbProtocolText)
        viewBinding.ivClose.setOnDebouncedClick {
            dismiss()
            postEvent("login_cancel")
        }
        viewBinding.tvOneKeyLogin.setOnDebouncedClick {
            OneKeyLoginHelper().startOneKeyLogin(
                requireActivity(), loginSource = loginSource, bShowChangeAccountBtn = bShowChangeAccountBtn
            )
        }
        viewBinding.btnGetCode.setOnDebouncedClick { checkAndSendCode() }
        viewBinding.btnReGetCode.setOnDebouncedClick { sendCode() }
        viewBinding.vcvEtVerification.doAfterTextChanged { text ->
            val code = text?.toString().orEmpty()
            if (code.length == 6) viewModel.loginByPhone(phone, code)
        }
    }

    override fun initData() {
        super.initData()
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            if (state == LoginViewModel.LoginState.LoginSuccess) dismiss()
        }
    }

    /**
     * 手机号为空或不足11位时提示；协议未勾选时先弹出协议弹窗，同意后再发送。
     */
    private fun checkAndSendCode() {
        phone = viewBinding.etPhone.text?.toString()?.trim().orEmpty()
        if (phone.length != 11) {
            ToastUtils.show("请输入正确的手机号")
            return
        }
        if (!viewBinding.cbProtocol.isChecked) {
            PrivacyAgreementDialog(requireActivity(), false, {}, {
                viewBinding.cbProtocol.isChecked = true
                sendCode()
            }).show()
            return
        }
        sendCode()
    }

    private fun sendCode() {
        viewModel.sendCode(phone, onSuccess = {
            showCodeStep(true)
            viewBinding.tvSendTips.text = "验证码已发送至 $phone"
            viewBinding.vcvEtVerification.requestFocus()
        }, complete = {})
    }

    private fun showCodeStep(codeStep: Boolean) {
        viewBinding.groupPhone.visibility = if (codeStep) View.GONE else View.VISIBLE
        viewBinding.groupCode.visibility = if (codeStep) View.VISIBLE else View.GONE
        viewBinding.btnGetCode.visibility = if (codeStep) View.GONE else View.VISIBLE
        viewBinding.btnReGetCode.visibility = if (codeStep) View.VISIBLE else View.GONE
    }
}
