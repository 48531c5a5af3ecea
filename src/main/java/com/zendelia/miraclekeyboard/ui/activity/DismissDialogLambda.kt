/*
 * Zero-argument callback that dismisses MainActivity's loading dialog; ShowDialogLambda shows it.
 */
package com.zendelia.miraclekeyboard.ui.activity

class DismissDialogLambda(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.getLoadingDialog().dismiss()
    }
}
