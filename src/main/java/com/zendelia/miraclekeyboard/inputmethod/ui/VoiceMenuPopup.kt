/*
 * Builds a popup menu with a trial entry and a transform entry; each one runs its callback and
 * then dismisses the popup. The transform entry is drawn in white and clickable only when enabled
 * is true. Otherwise it is black and disabled, so only the trial entry can act.
 */
package com.zendelia.miraclekeyboard.inputmethod.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.zendelia.funlife.qjjp.R

class VoiceMenuPopup(
    context: Context,
    private val enabled: Boolean = false,
    private val playDemo: () -> Unit = {},
    private val transform: () -> Unit = {}
) : PopupWindow(context) {
    init {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.menu_voice_popup, null)
        this.contentView = view
        // The callback runs before dismiss, so it executes while the popup is still showing.
        view.findViewById<View>(R.id.tv_trial).setOnDebouncedClick {
            playDemo()
            this.dismiss()
        }
        val tvTransform: TextView = view.findViewById(R.id.tv_transform)
        tvTransform.setTextColor(
            ContextCompat.getColor(
                context,
                if (enabled) R.color.white else R.color.black
            )
        )
        // A disabled view does not deliver clicks, so transform cannot run when enabled is false,
        // even though a listener is set.
        tvTransform.isEnabled = enabled
        tvTransform.setOnDebouncedClick {
            transform()
            this.dismiss()
        }
        //设置背景
        this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //可触摸
        this.isOutsideTouchable = true
    }
}
