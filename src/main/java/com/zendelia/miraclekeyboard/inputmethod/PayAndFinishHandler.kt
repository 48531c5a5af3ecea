/*
 * Error handler: a code of 999 triggers pay, then finish runs and the message is shown as a toast.
 */
package com.zendelia.miraclekeyboard.inputmethod

import toast.ToastUtils

/**
 * 处理消息框显示,当错误码为999时调用 pay，并调用 finish
 */
private class PayAndFinishHandler(
    private val pay: () -> Unit,
    private val finish: () -> Unit
) : Function2<String, Int?, Unit> {
    override operator fun invoke(msg: String, code: Int?) {
        code?.let {
            if (code == 999) {
                pay()
            }
        }

        // Runs before the toast, whether or not pay was called.
        finish()
        ToastUtils.show(msg)
    }
}
