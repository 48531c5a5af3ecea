/*
 * Appends a coloured, optionally underlined clickable span to a SpanUtils chain and ties its click
 * callback to a lifecycle, so clicks after ON_DESTROY do nothing.
 */
package com.frame.basic.base.ktx

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.SpanUtils

/**
 * 设置点击事件
 * @param clickAction 点击事件，执行在主线程
 */
fun SpanUtils.setClickSpan(
    owner: LifecycleOwner,
    @ColorInt color: Int,
    showUnderline: Boolean,
    clickAction: (() -> Unit)?
): SpanUtils {

    // This var is captured by both the span and the observer, so clearing it releases the
    // callback.
    var clickSpanAction: (() -> Unit)? = clickAction

    this.setClickSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            clickSpanAction?.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Overrides the link colour and underline after the default styling is applied.
            ds.color = color
            ds.isUnderlineText = showUnderline
        }
    })

    // 生命周期销毁时释放点击回调
    owner.lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                clickSpanAction = null
            }
        }
    })
    // Returns the receiver so chained calls can continue.
    return this
}
