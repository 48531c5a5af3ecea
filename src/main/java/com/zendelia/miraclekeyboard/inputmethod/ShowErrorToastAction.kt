/*
 * Shows the given message as a toast through ToastUtils.
 */
package com.zendelia.miraclekeyboard.inputmethod

import toast.ToastUtils

object ShowErrorToastAction {
    operator fun invoke(msg: String, code: Int?) {
        ToastUtils.show(msg)
    }
}
