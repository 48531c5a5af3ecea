/*
 * Shows the login dialog, with argument 4, on the current top activity.
 */
package com.zendelia.miraclekeyboard.floatwindow

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.zendelia.miraclekeyboard.ui.login.LoginDialogHelper

/**
 * 显示登录弹窗动作
 */
object ShowLoginDialogAction : () -> Unit {
    override fun invoke() {
        // Does nothing when there is no top activity or it is not a FragmentActivity.
        ActivityUtils.getTopActivity()?.let {
            if (it is FragmentActivity) {
                LoginDialogHelper.showLoginDialog(it, 4)
            }
        }
    }
}
