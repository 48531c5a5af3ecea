/*
 * Shows a loading overlay: the popup_loading layout, with scale() run on its heart view, placed
 * exactly over the anchor it is shown against. Outside touches do not dismiss it, so it stays
 * until its owner calls dismiss().
 */
package com.zendelia.miraclekeyboard.inputmethod.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.zendelia.funlife.qjjp.R
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.zendelia.miraclekeyboard.utils.scale

class LoadingPopup(context: Context) : PopupWindow(context) {

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.popup_loading, null)
        contentView = rootView
        this.setBackgroundDrawable(ColorDrawable(0)) //设置成了和背景一样的颜色，也就相当于透明背景，内容部分还是窗体里view内容背景区
        this.isOutsideTouchable = false
        rootView.findViewById<View>(R.id.root_view).setOnDebouncedClick(click = LoadingRootClick)
        val heart = rootView.findViewById<View>(R.id.heart)
        heart.scale()
        isClippingEnabled = false
    }

    /**
     * Sizes the window to the anchor and shifts it up by the anchor's measured height, so it
     * covers the anchor instead of dropping below it; clipping is off so the window may take that
     * position.
     */
    override fun showAsDropDown(anchor: View?) {
        height = anchor?.height ?: 0
        width = anchor?.width ?: 0
        showAsDropDown(anchor, 0, -anchor!!.measuredHeight)
    }

    object LoadingRootClick : (View) -> Unit {
        override fun invoke(it: View) {

        }

    }
}
