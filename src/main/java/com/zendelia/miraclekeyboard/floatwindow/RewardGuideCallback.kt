/*
 * Posts the to_guide_use_watch_reward event on a positive answer. A negative answer is ignored.
 */
package com.zendelia.miraclekeyboard.floatwindow
import com.zendelia.miraclekeyboard.utils.postEvent


/**
 * 激励引导回调
 */
object RewardGuideCallback : (Boolean) -> Unit {
    override fun invoke(isPositive: Boolean) {
        if (isPositive) {
            postEvent("to_guide_use_watch_reward")
        }
    }
}
