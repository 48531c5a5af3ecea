/*
 * Builds a dropdown list of recent voice entries: each LatestVoiceBean becomes a padded white 13sp
 * text row, followed by a 1dp divider, inside the inflated ll_voice container. Tapping a row
 * passes its bean to itemClick and then dismisses the popup; a null or empty list leaves the
 * container without rows.
 */
package com.zendelia.miraclekeyboard.inputmethod.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.zendelia.funlife.qjjp.R
import com.frame.basic.base.ktx.dpToPxInt
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.zendelia.miraclekeyboard.bean.LatestVoiceBean

class LatestVoicePopup(
    context: Context,
    list: List<LatestVoiceBean>? = null,
    private val itemClick: (item: LatestVoiceBean) -> Unit = LatestVoiceDefaultClick,
) : PopupWindow(context) {
    /**
     * Default itemClick that does nothing, so a popup built without a handler only dismisses when
     * a row is tapped.
     */
    object LatestVoiceDefaultClick : (LatestVoiceBean) -> Unit {
        override fun invoke(it: LatestVoiceBean) {

        }

    }

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.latest_voice_popup, null)
        contentView = rootView
        this.setBackgroundDrawable(ColorDrawable(0)) //设置成了和背景一样的颜色，也就相当于透明背景，内容部分还是窗体里view内容背景区
        // Lets a touch outside the window dismiss the popup, working together with the background
        // drawable set just above.
        this.isOutsideTouchable = true
        val llVoice = rootView.findViewById<LinearLayout>(R.id.ll_voice)
        list?.forEach { bean ->
            TextView(context).apply {
                text = bean.chatContent
                dpToPxInt(10).let { setPadding(it, it, it, it) }
                textSize = 13f
                setTextColor(context.getColor(R.color.white))
                setOnDebouncedClick {
                    itemClick(bean)
                    dismiss()
                }
                llVoice.addView(this)
            }
            // The divider is added inside the same forEach, so one follows every row, including
            // the last.
            View(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    dpToPxInt(1)
                )
                setBackgroundColor(Color.parseColor("#dddddd"))
                llVoice.addView(this)
            }
        }
    }
}
