/*
 * Builds a three-part bar in code: two square image buttons pinned to the start and end, hidden
 * until configured, and a one-line black title centred between them. Callers set the title text
 * and the left icon and its click.
 */
package com.frame.basic.base.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.frame.basic.base.ktx.setOnDebouncedClick

/**
 * Title bar: a left button, a centred title and a right button.
 */
class ToolbarEx @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * 48dp in pixels. At density 3 this is 144 px, used for the bar's minimum height, each
     * button's square and the title's side margins.
     */
    private val size = (48 * resources.displayMetrics.density).toInt()

    private val leftButton = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER
        visibility = View.GONE
    }

    private val titleView = TextView(context).apply {
        setTextColor(Color.BLACK)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        maxLines = 1
        gravity = Gravity.CENTER
    }

    private val rightButton = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER
        visibility = View.GONE
    }

    init {
        minimumHeight = size
        addView(leftButton, LayoutParams(size, size, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER).apply {
            // Margins equal to a button's width keep the title clear of both buttons while it
            // stays centred on the bar.
            marginStart = size
            marginEnd = size
        })
        addView(rightButton, LayoutParams(size, size, Gravity.END or Gravity.CENTER_VERTICAL))
    }

    fun setTitle(title: String?) {
        titleView.text = title
    }

    fun setLeftButton(@DrawableRes icon: Int, click: () -> Unit) {
        leftButton.setImageResource(icon)
        leftButton.visibility = View.VISIBLE
        // The button shows as soon as an icon is set, and clicks go through the debounced handler.
        leftButton.setOnDebouncedClick { click() }
    }

    fun hideRightButton() {
        rightButton.visibility = View.GONE
    }
}
