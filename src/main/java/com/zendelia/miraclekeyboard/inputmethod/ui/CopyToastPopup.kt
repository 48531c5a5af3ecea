/*
 * Shows a screen-sized, transparent popup holding one image, either a copy prompt or a copy
 * confirmation depending on success, and dismisses itself after a 2000 ms delay. All setup happens
 * in the constructor, so a caller only creates and shows it.
 */
package com.zendelia.miraclekeyboard.inputmethod.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import com.blankj.utilcode.util.ScreenUtils
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.zendelia.funlife.qjjp.R

/**
 * 复制提示
 * */
class CopyToastPopup(context: Context, success: Boolean = false) : PopupWindow(context) {

    init {
        val contentView: View =
            LayoutInflater.from(context).inflate(R.layout.popup_toast, null)
        this.contentView = contentView

        // 获取屏幕高度和宽度
        val screenHeight: Int = ScreenUtils.getScreenHeight()
        val screenWidth: Int = ScreenUtils.getScreenWidth()

        // 设置PopupWindow的宽高为屏幕宽高
        this.height = screenHeight
        this.width = screenWidth

        // 设置点击外部不可消失
        this.isOutsideTouchable = false

        // 根布局点击不做处理
        val rootView = contentView.findViewById<View>(R.id.root_view)
        // An empty debounced handler means taps on the full-screen root run no action.
        rootView.setOnDebouncedClick {

        }

        // 设置显示提示
        val ivToast = contentView.findViewById<ImageView>(R.id.iv_toast)
        // success defaults to false, so a bare construction shows the please-copy image.
        if (success) {
            ivToast.setImageResource(R.drawable.ic_copy_success)
        } else {
            ivToast.setImageResource(R.drawable.ic_please_copy)
        }

        // 设置PopupWindow的背景
        this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // If the popup is already gone, the delayed dismiss does nothing, because
        // PopupWindow.dismiss returns early when not showing.
        contentView.postDelayed({
            this.dismiss()
        }, 2000)
        // 允许超出屏幕边界
        this.isClippingEnabled = false
    }
}
