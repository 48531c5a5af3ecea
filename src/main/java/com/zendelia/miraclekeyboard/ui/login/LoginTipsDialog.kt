/*
 * Shows the login consent dialog, which cannot be cancelled and whose text links to the user
 * agreement and the privacy policy. For one-key login it also links the carrier's agreement, read
 * from the SDK's operator info. onCreate wires the two buttons first, then builds a single
 * SpanUtils chain in a fixed order: the prefix, the two linked titles, the optional carrier title
 * and the closing sentence. Only the final create() call writes the finished text into the view.
 * Both buttons dismiss before running their callback, and a null confirm only dismisses.
 */
package com.zendelia.miraclekeyboard.ui.login

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import com.blankj.utilcode.util.SpanUtils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.DialogAgreeProtocolTipsBinding
import com.zendelia.miraclekeyboard.constant.WebPath
import com.zendelia.miraclekeyboard.utils.openWebView

class LoginTipsDialog(
    private val mContext: Context,
    private val isOneKey: Boolean,
    private val cancel: () -> Unit,
    private val confirm: (() -> Unit)?,
) : Dialog(mContext, R.style.BaseDialogTheme) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val viewBinding =
            DialogAgreeProtocolTipsBinding.inflate(layoutInflater).apply {
                setContentView(root)
                tvCancel.setOnDebouncedClick {
                    dismiss()
                    cancel.invoke()
                }
                tvConfirm.setOnDebouncedClick {
                    dismiss()
                    confirm?.invoke()
                }
            }
        // The builder is kept unfinished in a variable so that the carrier segment can be appended
        // conditionally between the fixed links and the closing sentence.
        val utils =
            SpanUtils
                .with(viewBinding.text)
                .append("请充分阅读并理解")
                .append("《用户协议》")
                .setClickSpan(Color.BLACK, false) {
                    openWebView(context, WebPath.USER_PROTOCOL, "用户协议")
                }.append("、")
                .append("《隐私政策》")
                .setClickSpan(Color.BLACK, false) {
                    openWebView(context, WebPath.PRIVACY_POLICY, "隐私政策")
                }
        // Non-one-key logins skip the carrier lookup entirely, so their text names only the two
        // app documents.
        if (isOneKey) {
            // The operator info is parsed as a JSON object; a missing "protocolName" or
            // "protocolUrl" field makes get return null and the asString call throws, in which
            // case the carrier agreement is left out.
            val info = OneKeyLoginManager.getInstance().getOperatorInfo(mContext)
            val protocol = runCatching {
                val infos: JsonObject = JsonParser.parseString(info).asJsonObject
                infos.get("protocolName").asString to infos.get("protocolUrl").asString
            }.getOrNull()
            // When parsing fails, the privacy policy title runs straight into the closing sentence
            // with no connector.
            if (protocol != null) {
                val (name, url) = protocol
                utils.append("和")
                utils.append("《$name》")
                // This click span covers only the carrier title just appended, not the connector
                // before it, because SpanUtils applies setters to the last segment.
                utils.setClickSpan(Color.BLACK, false) {
                    openWebView(context, url, name)
                }
            }
        }
        // The closing sentence is appended last whatever the value of isOneKey, and create() then
        // sets the assembled text on the view.
        utils
            .append("，点击同意按钮代表您已知晓并同意签署协议")
            .create()
    }
}
