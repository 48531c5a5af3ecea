/*
 * Error handler that shows only the message text as a toast, whatever the code is.
 */
package com.zendelia.miraclekeyboard.inputmethod

import toast.ToastUtils

/**
 * 处理消息框显示
 */
private object ErrorMessageToast : Function2<String, Int?, Unit> {
    override operator fun invoke(msg: String, code: Int?) {
        ToastUtils.show(msg)
    }
}
