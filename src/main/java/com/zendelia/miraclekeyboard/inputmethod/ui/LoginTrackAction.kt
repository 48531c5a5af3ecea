/*
 * A callback that posts the ime_login event only when it is given true.
 */
package com.zendelia.miraclekeyboard.inputmethod.ui

import com.zendelia.miraclekeyboard.utils.postEvent

object LoginTrackAction : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) postEvent("ime_login")
    }
}
