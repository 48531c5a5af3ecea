// Stands in for ShapeView's ShapeConstraintLayout (com.hjq.shape, getActivity/ShapeView), which no registry here
// serves: a ConstraintLayout whose background is drawn by its ShapeDrawableBuilder.
package com.hjq.shape.layout

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.hjq.shape.builder.ShapeDrawableBuilder

open class ShapeConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * XML shape attributes are not read here, unlike ShapeView; set them in code.
     */
    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}
