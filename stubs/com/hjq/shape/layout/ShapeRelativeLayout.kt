// Stands in for ShapeView's ShapeRelativeLayout (com.hjq.shape, getActivity/ShapeView), which no registry here
// serves: a RelativeLayout whose background is drawn by its ShapeDrawableBuilder.
package com.hjq.shape.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.hjq.shape.builder.ShapeDrawableBuilder

open class ShapeRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}
