/*
 * Back-press handler, enabled from construction, that passes a press-again-to-exit tip to
 * ClickUtils.back2HomeFriendly and swallows any exception it throws.
 */
package com.zendelia.miraclekeyboard.ui.activity

import androidx.activity.OnBackPressedCallback
import com.blankj.utilcode.util.ClickUtils

class BackToHomeCallback : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        runCatching {
            ClickUtils.back2HomeFriendly(
                "再按一次退出app"
            )
        }
    }
}
