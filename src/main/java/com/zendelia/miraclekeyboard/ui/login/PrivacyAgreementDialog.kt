/*
 * Shows a consent dialog that cannot be cancelled. Its text links to the user agreement, the
 * privacy policy and, when showOperatorProtocol is set, the carrier protocol reported by the
 * one-key login SDK. Each link opens a web view with the matching URL and title. The cancel and
 * confirm buttons dismiss the dialog before calling the caller's callbacks.
 */
package com.zendelia.miraclekeyboard.ui.login

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.SpanUtils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.google.gson.JsonParser
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.DialogAgreeProtocolTipsBinding
import config.AgreementConfig
import com.zendelia.miraclekeyboard.utils.openWebView

class PrivacyAgreementDialog(
    private val mContext: Context,
    private val showOperatorProtocol: Boolean = false,
    private val cancel: () -> Unit = {},
    private val confirmCallback: (() -> Unit)? = null
) : Dialog(mContext, R.style.BaseDialogTheme) {


    private fun openUserAgreement(view: View) {
        openWebView(context, AgreementConfig.Urls.userAgreementUrl(), "用户协议")
    }

    private fun openPrivacyPolicy(view: View) {
        openWebView(context, AgreementConfig.Urls.privacyPolicyUrl(), "隐私政策")
    }

    private fun openProtocol(url: String, title: String, view: View) {
        openWebView(context, url, title)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val binding = DialogAgreeProtocolTipsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvCancel.setOnDebouncedClick {
            dismiss()
            cancel.invoke()
        }
        binding.tvConfirm.setOnDebouncedClick {
            dismiss()
            confirmCallback?.invoke()
        }
        // Each setClickSpan applies to the text appended just before it, so only the bracketed
        // titles are clickable, drawn in black and without underline.
        val spanUtils = SpanUtils.with(binding.text)
            .append("请充分阅读并理解")
            .append("《用户协议》")
            .setClickSpan(Color.BLACK, false) { view: View -> openUserAgreement(view) }
            .append("、")
            .append("《隐私政策》")
            .setClickSpan(Color.BLACK, false) { view: View -> openPrivacyPolicy(view) }
        if (showOperatorProtocol) {
            // The operator info is parsed as a JSON object. Its protocolName and protocolUrl must
            // both be present as strings, or reading them throws.
            val json = JsonParser.parseString(OneKeyLoginManager.getInstance().getOperatorInfo(mContext))
                .asJsonObject
            val protocolName = json.get("protocolName").asString
            val protocolUrl = json.get("protocolUrl").asString
            spanUtils.append("和")
                .append("《$protocolName》")
                .setClickSpan(Color.BLACK, false) { view: View ->
                    openProtocol(protocolUrl, protocolName, view)
                }
        }
        // Without the operator protocol, the sentence goes straight from the privacy policy link
        // to this closing clause. create() then sets the built spans on binding.text.
        spanUtils.append("，点击同意按钮代表您已知悉并同意签署协议")
            .create()
    }
}
