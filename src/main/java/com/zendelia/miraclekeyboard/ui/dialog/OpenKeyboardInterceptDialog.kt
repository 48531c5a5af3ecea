/*
 * Explains before the keyboard is enabled that no sensitive data is collected, then hands the
 * user's choice to the caller through the close and open callbacks. Width is fixed at 314dp and
 * the dialog cannot be cancelled. A page show is reported once per initView, and clicks are
 * reported with code 0 for open and 1 for close.
 */
package com.zendelia.miraclekeyboard.ui.dialog

import com.blankj.utilcode.util.SpanUtils
import com.frame.basic.base.ktx.dpToPxInt
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.frame.basic.base.ui.BaseDialog
import com.zendelia.funlife.qjjp.databinding.DialogOpenKeyboardInterceptBinding
import com.zendelia.miraclekeyboard.http.StatisticsReporter

/**
 * 开启键盘前的提示弹窗：说明不会收集敏感信息
 */
class OpenKeyboardInterceptDialog(
    val close: () -> Unit = {},
    val open: () -> Unit = {},
) : BaseDialog<DialogOpenKeyboardInterceptBinding>() {
    private val pageTag = "keyboardInterceptPage"

    init {
        setNotCancelable()
        setWidth(314.dpToPxInt())
    }

    override fun bindView(): DialogOpenKeyboardInterceptBinding {
        return DialogOpenKeyboardInterceptBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        // Close dismisses first and then runs the callback, so close runs after the dismiss has
        // been requested.
        viewBinding.ivClose.setOnDebouncedClick {
            StatisticsReporter.reportClick(page = pageTag, operateType = 1)
            dismiss()
            close.invoke()
        }
        // The open callback runs before dismiss, so it runs while the dialog is still attached.
        viewBinding.tvOpenKeyboard.setOnDebouncedClick {
            StatisticsReporter.reportClick(page = pageTag, operateType = 0)
            open.invoke()
            dismiss()
        }
        // Only the appended 【确定】 is bold, because setBold styles the last appended segment.
        SpanUtils.with(viewBinding.tvDes)
            .append("奇迹键盘不会收集您的密码、信用卡等敏感信息，若系统提示输入法存在风险，请放心点击")
            .append("【确定】")
            .setBold()
            .create()

        StatisticsReporter.reportPageShow(page = pageTag)
    }
}
