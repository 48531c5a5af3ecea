// Stands in for ShapeView's ShapeView (com.hjq.shape, getActivity/ShapeView), which no registry here
// serves: a View whose background is drawn by its ShapeDrawableBuilder.
package com.hjq.shape.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.hjq.shape.builder.ShapeDrawableBuilder

open class ShapeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}
