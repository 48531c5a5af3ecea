/*
 * Zero-argument callback that makes MainActivity run its AI popup check.
 */
package com.zendelia.miraclekeyboard.ui.activity

class DismissCallbackLambda(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.checkAiPopup()
    }
}
