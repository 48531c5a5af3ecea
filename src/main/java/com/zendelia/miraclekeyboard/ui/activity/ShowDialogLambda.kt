/*
 * Zero-argument callback that shows MainActivity's loading dialog; DismissDialogLambda hides it.
 */
package com.zendelia.miraclekeyboard.ui.activity

class ShowDialogLambda(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.getLoadingDialog().show()
    }
}
