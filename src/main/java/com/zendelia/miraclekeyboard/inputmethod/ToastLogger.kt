/*
 * Shows each message as a toast and ignores the numeric code.
 */
package com.zendelia.miraclekeyboard.inputmethod

import toast.ToastUtils

/**
 * 消息提示
 */
object ToastLogger : (String, Int?) -> Unit {
    override fun invoke(msg: String, code: Int?) {
        ToastUtils.show(msg)
    }
}
