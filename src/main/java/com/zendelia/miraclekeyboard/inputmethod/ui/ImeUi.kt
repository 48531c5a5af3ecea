/*
 * Defines what a keyboard UI holder must provide: an inflater, a view binding, an ImeDelegate, a
 * foreground check and a show or hide switch. The default members work out whether the UI counts
 * as showing from the app-wide enabled flag and the app's foreground state. They send toast text
 * to either a system toast or a text view inside the layout, and give ShapeTextView buttons one of
 * two fixed color styles.
 */
package com.zendelia.miraclekeyboard.inputmethod.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.PermissionUtils
import com.frame.basic.base.ktx.dpToPxInt
import com.hjq.shape.view.ShapeTextView
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.inputmethod.imedelegate.ImeDelegate
import toast.ToastUtils
import config.AiPageConfig
import config.AppConfigStore

interface ImeUi<T : ViewBinding> {

    val layoutInflater: LayoutInflater

    val binding: T

    val delegate: ImeDelegate

    /**
     * Maps isUiShowing to 1 when showing and 0 otherwise.
     */
    val displayMode: Int
        get() {
            val showing = isUiShowing
            return if (showing) 1 else 0
        }

    val isUiShowing: Boolean
        get() {
            return if (AppConfigStore.isEnabled()) {
                AppUtils.isAppForeground()
            } else {
                false
            }
        }

    fun isAppInForeground(): Boolean

    fun switchToCurrentUI(isShow: Boolean, bundle: Bundle? = null)

    fun showToast(text: String) {
        // With overlay permission, or while the UI is showing, a system toast is used. Otherwise
        // the layout's toast view is shown for 2000 ms, and runCatching swallows the failure if
        // the binding has no such view.
        if (PermissionUtils.isGrantedDrawOverlays() || isUiShowing) {
            ToastUtils.show(text)
        } else {
            // 无悬浮窗权限时使用布局内的提示控件
            runCatching {
                val tvBar = binding.root.findViewById<TextView>(R.id.toast)
                tvBar.visibility = View.VISIBLE
                tvBar.text = text
                tvBar.postDelayed({
                    tvBar.visibility = View.GONE
                }, 2000)
            }
        }
    }

    /**
     * Filled style: solid background with black text.
     */
    fun ShapeTextView.applyMainStyle() {
        shapeDrawableBuilder
            .setSolidColor(Color.parseColor("#19FFC6"))
            .intoBackground()
        setTextColor(context.getColor(R.color.black))
    }

    /**
     * Outlined style: light fill, 1 dp stroke in the main style's fill color, and a matching text
     * color.
     */
    fun ShapeTextView.applyAccentStyle() {
        shapeDrawableBuilder
            .setSolidColor(Color.parseColor("#F2FFFC"))
            .setStrokeColor(Color.parseColor("#19FFC6"))
            .setStrokeSize(dpToPxInt(1))
            .intoBackground()
        setTextColor(Color.parseColor("#02D39F"))
    }
}
