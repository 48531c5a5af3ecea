/*
 * Shows a modal dialog that asks the user to accept the membership agreement before opening VIP.
 * Back presses and outside touches are both disabled, so the dialog closes only through its two
 * buttons. Each button dismisses the dialog first and then runs the caller's callback. The body
 * text is built with SpanUtils, and the agreement title is a clickable span that opens the
 * agreement web page.
 */
package com.zendelia.miraclekeyboard.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import com.blankj.utilcode.util.SpanUtils
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.DialogAgreeOpenVipProtocolTipsBinding
import com.zendelia.miraclekeyboard.constant.WebPath
import com.zendelia.miraclekeyboard.utils.openWebView

class OpenVipProtocolTipsDialog(
    private val mContext: Context,
    private val cancel: () -> Unit = {},
    private val confirm: (() -> Unit)?,
) : Dialog(mContext, R.style.BaseDialogTheme) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val viewBinding =
            DialogAgreeOpenVipProtocolTipsBinding.inflate(layoutInflater).apply {
                setContentView(root)
                tvCancel.setOnDebouncedClick {
                    dismiss()
                    cancel.invoke()
                }
                tvConfirm.setOnDebouncedClick {
                    dismiss()
                    // A null confirm callback means the confirm button only closes the dialog.
                    confirm?.invoke()
                }
            }
        // SpanUtils setters such as setClickSpan act on the most recently appended segment, so
        // only the agreement title is clickable, not the lead-in or trailing sentence.
        SpanUtils
            .with(viewBinding.text)
            .append("请阅读并同意")
            .append("《会员服务协议》")
            .setClickSpan(Color.BLACK, false) { view ->
                openWebView(context, WebPath.MEMBERSHIP_AGREEMENT, "会员服务协议")
            }
            .append("点击同意按钮代表您已知晓并同意签署协议。")
            .create()
    }
}
