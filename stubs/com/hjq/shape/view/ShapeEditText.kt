// Stands in for ShapeView's ShapeEditText (com.hjq.shape, getActivity/ShapeView), which no registry here
// serves: a AppCompatEditText whose background is drawn by its ShapeDrawableBuilder.
package com.hjq.shape.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.hjq.shape.builder.ShapeDrawableBuilder

open class ShapeEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}
