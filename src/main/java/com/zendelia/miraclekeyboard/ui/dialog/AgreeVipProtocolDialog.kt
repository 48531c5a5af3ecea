/*
 * Shows a modal prompt asking the user to accept membership terms before a VIP action goes ahead.
 * The prompt can only be closed through its two buttons, and each button dismisses the dialog
 * first and then runs its callback. The prompt text is built with SpanUtils, and each agreement
 * title in it is bold and clickable and opens its page via openWebView. A second title for the
 * auto-renew agreement is added only when showAutoRenewAgreement is true.
 */
package com.zendelia.miraclekeyboard.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.SpanUtils
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.DialogAgreeOpenVipProtocolTipsBinding
import com.zendelia.miraclekeyboard.utils.openWebView
import config.AgreementConfig

class AgreeVipProtocolDialog(
    private val mContext: Context,
    private val showAutoRenewAgreement: Boolean = false,
    private val cancel: () -> Unit = { /* no-op */ },
    private val onConfirm: (() -> Unit)?
) : Dialog(mContext, R.style.BaseDialogTheme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside taps are both disabled, so leaving always goes through tvCancel
        // or tvConfirm and runs cancel or onConfirm.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val binding = DialogAgreeOpenVipProtocolTipsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvCancel.setOnDebouncedClick {
            dismiss()
            cancel.invoke()
        }

        binding.tvConfirm.setOnDebouncedClick {
            dismiss()
            // onConfirm is nullable, and when it is null, confirming only closes the dialog.
            onConfirm?.invoke()
        }

        val spanBuilder = SpanUtils.with(binding.text)
            .append("请阅读并同意")
            .append("《会员服务协议》")
            .setBold()
            .setClickSpan(Color.BLACK, false) { view ->
                openMembershipAgreement(view)
            }

        // The order of the appends sets the reading order, so this optional title sits between the
        // membership title and the closing sentence. setBold and setClickSpan style the title
        // appended just before them.
        if (showAutoRenewAgreement) {
            spanBuilder
                .append("、")
                .append("《自动续费协议》")
                .setClickSpan(Color.BLACK, false) { view ->
                    openAutoRenewAgreement(view)
                }
                .setBold()
        }

        // create() writes the built text into binding.text, so without it the view shows none of
        // these spans.
        spanBuilder.append("点击同意按钮代表您已知悉并同意签署协议。").create()
    }

    private fun openMembershipAgreement(view: View) {
        openWebView(
            context,
            AgreementConfig.Urls.membershipUrl(),
            "会员服务协议",
        )
    }

    private fun openAutoRenewAgreement(view: View) {
        openWebView(
            context,
            AgreementConfig.Urls.autoRenewUrl(),
            "自动续费协议",
        )
    }
}
