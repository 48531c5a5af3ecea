/*
 * Converts a PopupWindow layout size into a View MeasureSpec.
 */
package com.frame.basic.base.ktx

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * WRAP_CONTENT 时不限制尺寸，其余按精确尺寸生成 MeasureSpec
 */
fun PopupWindow.toMeasureSpec(size: Int): Int {
    val mode =
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) View.MeasureSpec.UNSPECIFIED else View.MeasureSpec.EXACTLY
    // getSize keeps only the size bits, so WRAP_CONTENT's negative value cannot leak into the
    // mode.
    val specSize = View.MeasureSpec.getSize(size)
    return View.MeasureSpec.makeMeasureSpec(specSize, mode)
}
