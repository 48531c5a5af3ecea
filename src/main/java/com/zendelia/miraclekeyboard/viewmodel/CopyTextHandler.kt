/*
 * Shows the received text as a toast, then calls the supplied finish callback.
 */
package com.zendelia.miraclekeyboard.viewmodel

import toast.ToastUtils

internal class CopyTextHandler(private val finish: () -> Unit) : (String) -> Unit {
    override fun invoke(text: String) {
        ToastUtils.show(text)
        finish()
    }
}
