/*
 * Shows a full-screen, transparent popup in which a heart view slides right and down with a
 * decelerating motion, then closes itself. All setup happens in the constructor: the layout is
 * inflated, the window is sized to the screen, and the heart's animation is started, with its end
 * listener calling dismiss.
 */
package com.zendelia.miraclekeyboard.inputmethod.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.PopupWindow
import com.blankj.utilcode.util.ScreenUtils
import com.frame.basic.base.ktx.dpToPxInt
import com.frame.basic.base.ktx.setOnDebouncedClick
import com.zendelia.funlife.qjjp.R

/**
 * 点赞动画
 */
class AnimationPopup(
    context: Context
) : PopupWindow(context) {

    init {
        val contentView: View =
            LayoutInflater.from(context)
                .inflate(R.layout.popup_animation, null)
        setContentView(contentView)
        val screenHeight = ScreenUtils.getScreenHeight().toFloat()
        setHeight(screenHeight.toInt())
        width = ScreenUtils.getScreenWidth()
        setBackgroundDrawable(ColorDrawable(0))
        setOutsideTouchable(false)
        // Consume clicks on the backdrop
        contentView.findViewById<View>(R.id.root_view).setOnDebouncedClick {

        }
        val iv = contentView.findViewById<View>(R.id.heart)
        // The heart ends 280dp right and half the screen height minus 90dp down from where it
        // starts. For example, a 2000px-tall screen at density 3 gives 840px right and 1000 - 270
        // = 730px down.
        val translateAnimation = TranslateAnimation(0f, dpToPxInt(280).toFloat(), 0f, screenHeight / 2 - dpToPxInt(90))
        translateAnimation.interpolator = DecelerateInterpolator()
        translateAnimation.duration = 2000
        translateAnimation.setAnimationListener(object :Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation?) {
            }

            // The popup removes itself once the 2000 ms run finishes.
            override fun onAnimationEnd(animation: Animation?) {
                dismiss()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
        iv.startAnimation(translateAnimation)
        isClippingEnabled = false
    }
}
