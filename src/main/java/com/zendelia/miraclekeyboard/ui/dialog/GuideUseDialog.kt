/*
 * Shows a non-cancelable usage guide with a styled "15次" line and buttons that launch QQ or WeChat
 * by package name. A failed launch shows a toast, and every button dismisses the dialog.
 */
package com.zendelia.miraclekeyboard.ui.dialog

import android.graphics.Paint
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.SpanUtils
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.frame.basic.base.ui.BaseDialog
import com.zendelia.funlife.qjjp.databinding.GuideUseDialogBinding
import toast.ToastUtils

class GuideUseDialog : BaseDialog<GuideUseDialogBinding>() {

    override fun bindView(): GuideUseDialogBinding {
        return GuideUseDialogBinding.inflate(layoutInflater)
    }

    init {
        setNotCancelable()
    }

    override fun initView() {
        super.initView()
        // Assigning flags replaces the paint's whole flag set with the underline flag.
        binding?.tvBottom?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        binding?.ivClose?.setOnDebouncedClick {
            dismiss()
        }
        binding?.tvBottom?.setOnDebouncedClick {
            dismiss()
        }
        // "15" is bold and "次" is set to 29sp; setBold and setFontSize each style the text
        // appended just before.
        SpanUtils.with(binding?.tvDay)
            .append("15").setBold()
            .append("次").setFontSize(29, true)
            .create()
        binding?.ivToQQ?.setOnDebouncedClick {
            // Any exception thrown while building or starting the launch intent is treated as QQ
            // not installed.
            kotlin.runCatching {
                ActivityUtils.startActivity(IntentUtils.getLaunchAppIntent("com.tencent.mobileqq"))
            }.onFailure {
                ToastUtils.show("你还未安装QQ")
            }
            // Dismisses whether or not the launch succeeded.
            dismiss()
        }
        binding?.ivToWx?.setOnDebouncedClick {
            kotlin.runCatching {
                ActivityUtils.startActivity(IntentUtils.getLaunchAppIntent("com.tencent.mm"))
            }.onFailure {
                ToastUtils.show("你还未安装微信")
            }
            dismiss()
        }
    }

    companion object {
        fun showGuide(manager: FragmentManager?) {
            // A null manager shows nothing; the fixed tag "GuideUseDialog" names the fragment
            // transaction.
            manager?.let { GuideUseDialog().show(it, "GuideUseDialog") }
        }
    }
}
