/*
 * An action that opens the login dialog, passing 4, on the current top activity, and does nothing
 * when that activity is not a FragmentActivity.
 */
package com.zendelia.miraclekeyboard.inputmethod.ui

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.zendelia.miraclekeyboard.ui.login.LoginDialogHelper

object OpenLoginAction : () -> Unit {
    override fun invoke() {
        ActivityUtils.getTopActivity().let {
            if (it is FragmentActivity) {
                LoginDialogHelper.showLoginDialog(
                    it,
                    4,
                )
            }
        }

    }
}
