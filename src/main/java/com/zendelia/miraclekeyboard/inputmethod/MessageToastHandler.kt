/*
 * Handler for a message and a nullable code that shows the message as a toast, whatever the code
 * is.
 */
package com.zendelia.miraclekeyboard.inputmethod

import toast.ToastUtils

/**
 * 处理消息框显示
 */
private object MessageToastHandler : Function2<String, Int?, Unit> {
    override operator fun invoke(msg: String, code: Int?) {
        ToastUtils.show(msg)
    }
}
