/*
 * Kotlin extensions that adapt Android view listeners to lambdas, toggle sibling views by
 * constraint tag, and compute positions and sizes. watchText adds a TextWatcher, so repeated calls
 * stack; the check, radio, focus and click helpers use set-methods that replace the previous
 * listener of that kind. hideByTag and showByTag scan every child of the view's ConstraintLayout
 * parent, while getAbsoluteTop walks up the parent chain.
 */
package com.frame.basic.base.ktx

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewParent
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.frame.basic.base.widget.NestRadioGroup
import kotlin.math.roundToInt

/**
 * 文本变化后回调
 */
fun EditText.watchText(after: (String) -> Unit) {
    // Only afterTextChanged forwards the text; the other two callbacks are required by TextWatcher
    // and left empty.
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            after(s.toString())
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

    })
}

/**
 * 隐藏同一 ConstraintLayout 中 constraintTag 与 tag 相同的子 View
 */
fun View.hideByTag(tag: String) {
    (parent as? ConstraintLayout)?.let { group ->
        for (i in 0 until group.childCount) {
            val view = group.getChildAt(i)
            // Children of a ConstraintLayout carry ConstraintLayout.LayoutParams; a child with any
            // other params type would make this cast throw.
            val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
            val viewTag = layoutParams.constraintTag
            // Matches the layout's constraintTag, not View.getTag; the calling view itself is
            // hidden too if it shares the tag, and nothing happens when its parent is not a
            // ConstraintLayout.
            if (tag == viewTag) {
                view.visibility = View.GONE
            }
        }
    }
}

/**
 * 逐级累加父 View 的位置，得到 View 的绝对顶部位置
 */
fun View.getAbsoluteTop(): Int {
    // Example: top 40 inside a parent at top 100 scrolled by 30 gives 40 + (100 - 30) = 110, and
    // each further ancestor adds its own top minus scroll.
    var absoluteTop = top.toFloat()
    var viewParent: ViewParent? = parent
    // The walk ends at the first parent that is not a View, such as the window's root.
    while (viewParent is View) {
        absoluteTop += (viewParent.top - viewParent.scrollY).toFloat()
        viewParent = viewParent.parent
    }
    return absoluteTop.roundToInt()
}

fun View.measureWidth(): Int {
    // Both specs are UNSPECIFIED, so the view reports its natural width whatever its layout params
    // or parent size; this call also overwrites the view's current measured dimensions.
    val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    this.measure(widthMeasureSpec, heightMeasureSpec)
    return measuredWidth
}

/**
 * 选中状态改变回调
 */
fun CheckBox.onCheckedChange(state: (Boolean) -> Unit) =
    setOnCheckedChangeListener { _, checked ->
        state(checked)
    }

fun RadioGroup.onRadioChecked(check: (Int) -> Unit) =
    setOnCheckedChangeListener { _, id ->
        check(id)
    }

fun NestRadioGroup.onNestRadioChecked(check: (Int) -> Unit) =
    setOnCheckedChangeListener { _, id ->
        check(id)
    }

/**
 * 防抖动的点击事件
 */
fun View.setOnDebouncedClick(
    interval: Long = 500,
    click: (view: View) -> Unit,
) {
    setOnClickListener(object : View.OnClickListener {
        var lastClickTime: Long = 0
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            // Clicks within interval ms of the last accepted click are dropped: with the default
            // 500, clicks at t, t+300 and t+600 run at t and t+600. lastClickTime starts at 0, so
            // the first click passes.
            if (currentTime - lastClickTime > interval) {
                click(v)
                // Only accepted clicks update the time, so a burst of dropped clicks does not
                // extend the lockout.
                lastClickTime = currentTime
            }
        }
    })
}

/**
 * 焦点改变
 */
fun View.onFocusChange(focus: (Boolean) -> Unit) = setOnFocusChangeListener { v, hasFocus ->
    focus(hasFocus)
}

/**
 * 显示同一 ConstraintLayout 中 constraintTag 与 tag 相同的子 View
 */
fun View.showByTag(tag: String) {
    (parent as? ConstraintLayout)?.let { group ->
        for (i in 0 until group.childCount) {
            val view = group.getChildAt(i)
            val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
            val viewTag = layoutParams.constraintTag
            if (tag == viewTag) {
                view.visibility = View.VISIBLE
            }
        }
    }
}
