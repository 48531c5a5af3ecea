package com.zendelia.miraclekeyboard.viewmodel

import utils.ToastUtils

internal class CopyTextHandler(private val finish: () -> Unit) : (String) -> Unit {
    override fun invoke(text: String) {
        // Shows the text as a toast, then closes.
        ToastUtils.showToast(text)
        finish()
    }
}
