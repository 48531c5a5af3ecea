/*
 * Posts the float_login event after a successful login. A failed result does nothing.
 */
package com.zendelia.miraclekeyboard.floatwindow
import com.zendelia.miraclekeyboard.utils.postEvent


/**
 * 弹窗登录成功回调
 */
object FloatLoginCallback : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            postEvent("float_login")
        }
    }
}
