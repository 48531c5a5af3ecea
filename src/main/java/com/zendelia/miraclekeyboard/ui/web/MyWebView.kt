/*
 * Reapplies AutoSize global density conversion to the host Activity each time the over-scroll mode
 * is set on this DWebView.
 */
package com.zendelia.miraclekeyboard.ui.web

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import me.jessyan.autosize.AutoSize
import wendu.dsbridge.DWebView

class MyWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : DWebView(context, attrs) {
    override fun setOverScrollMode(mode: Int) {
        super.setOverScrollMode(mode)
        // A context that is not an Activity makes the cast throw; runCatching only prints the
        // error.
        kotlin.runCatching {
            AutoSize.autoConvertDensityOfGlobal(getContext() as Activity)
        }.onFailure { it.printStackTrace() }
    }
}
