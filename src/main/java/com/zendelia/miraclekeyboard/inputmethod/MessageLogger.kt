/*
 * Shows each message as a toast; the code argument is ignored.
 */
package com.zendelia.miraclekeyboard.inputmethod

import toast.ToastUtils

/**
 * 消息提示
 */
internal object MessageLogger : (String, Int?) -> Unit {
    override fun invoke(msg: String, code: Int?) {
        ToastUtils.show(msg)
    }
}
