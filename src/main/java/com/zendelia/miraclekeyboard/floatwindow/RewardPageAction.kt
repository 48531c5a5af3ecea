/*
 * Opens the reward page over the current top activity.
 */
package com.zendelia.miraclekeyboard.floatwindow

import com.blankj.utilcode.util.ActivityUtils
import com.zendelia.miraclekeyboard.utils.openRewardPage

/**
 * 跳转领取激励页面动作
 */
class RewardPageAction(private val helper: ViewHelper) : () -> Unit {
    override fun invoke() {
        // Any throwable from opening the page is printed and swallowed, so it never reaches the
        // caller.
        try {
            openRewardPage(ActivityUtils.getTopActivity(), null, true, false)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
