/*
 * Posts the vip_protocol event on a positive answer. A negative answer does nothing.
 */
package com.zendelia.miraclekeyboard.floatwindow
import com.zendelia.miraclekeyboard.utils.postEvent


/**
 * VIP协议回调
 */
object VipProtocolCallback : (Boolean) -> Unit {
    override fun invoke(isPositive: Boolean) {
        if (isPositive) {
            postEvent("vip_protocol")
        }
    }
}
