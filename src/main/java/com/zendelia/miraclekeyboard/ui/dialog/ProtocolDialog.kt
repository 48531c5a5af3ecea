/*
 * Shows a fixed prompt with links to the user agreement and the privacy policy, plus agree and
 * exit buttons. The caller supplies the agree action and shows the dialog through showDialog.
 */
package com.zendelia.miraclekeyboard.ui.dialog

import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.SpanUtils
import com.frame.basic.base.ktx.dpToPxInt
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.frame.basic.base.ui.BaseDialog
import com.zendelia.funlife.qjjp.databinding.DialogProtocolBinding
import com.zendelia.miraclekeyboard.utils.openWebView
import config.AgreementConfig

/**
 * First-launch protocol dialog over the splash. Only its two buttons close it: agree dismisses and
 * runs [agree], exit dismisses and closes the activity that shows it.
 */
class ProtocolDialog(private val agree: () -> Unit) : BaseDialog<DialogProtocolBinding>() {

    /**
     * Set at construction, so the 300dp width (converted to pixels) and the non-cancelable state
     * are in place before the dialog is shown.
     */
    init {
        setNotCancelable()
        setWidth(300.dpToPxInt())
    }

    override fun bindView(): DialogProtocolBinding {
        return DialogProtocolBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        // Dismisses first and then runs agree, so the callback runs after dismissal has already
        // been requested.
        viewBinding.tvAgree.setOnDebouncedClick {
            dismiss()
            agree.invoke()
        }
        viewBinding.tvExit.setOnDebouncedClick {
            dismiss()
            // If the dialog is no longer attached, activity is null and only the dismiss happens.
            activity?.finish()
        }
        // Each setClickSpan styles the segment appended just before it, so only the two bracketed
        // titles are clickable, in black without underline, and each opens its page in the in-app
        // web view. create puts the finished text on tvProtocol.
        SpanUtils.with(viewBinding.tvProtocol)
            .append("请充分阅读并理解")
            .append("《用户协议》")
            .setClickSpan(Color.BLACK, false) { view: View ->
                openWebView(view.context, AgreementConfig.Urls.userAgreementUrl(), "用户协议")
            }
            .append("和")
            .append("《隐私政策》")
            .setClickSpan(Color.BLACK, false) { view: View ->
                openWebView(view.context, AgreementConfig.Urls.privacyPolicyUrl(), "隐私政策")
            }
            .append("，点击同意按钮代表您已知悉并同意以上协议")
            .create()
    }

    fun showDialog(activity: FragmentActivity) = showFromActivity(activity)
}
