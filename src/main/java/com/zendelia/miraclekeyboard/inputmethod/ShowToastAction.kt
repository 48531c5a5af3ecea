/*
 * Displays the message text as a toast via ToastUtils.
 */
package com.zendelia.miraclekeyboard.inputmethod

import toast.ToastUtils

object ShowToastAction {
    operator fun invoke(msg: String, code: Int?) {
        ToastUtils.show(msg)
    }
}
