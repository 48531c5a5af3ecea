/*
 * Error handler that calls pay when the code equals 999, then runs finish and shows the message as
 * a toast.
 */
package com.zendelia.miraclekeyboard.inputmethod

import toast.ToastUtils

/**
 * 处理消息框显示,当错误码为999时调用 pay，并调用 finish
 */
private class PayAndFinishCallback(
    private val pay: () -> Unit,
    private val finish: () -> Unit
) : Function2<String, Int?, Unit> {
    override operator fun invoke(msg: String, code: Int?) {
        // A null code never triggers pay.
        code?.let {
            if (code == 999) {
                pay()
            }
        }

        //先调用 finish，再显示消息
        finish()

        ToastUtils.show(msg)
    }
}
