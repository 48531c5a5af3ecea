// Stands in for ShapeView's drawable builder (com.hjq.shape, getActivity/ShapeView), which no
// registry here serves: fill, outline and corner radius, drawn as a GradientDrawable background.
package com.hjq.shape.builder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

class ShapeDrawableBuilder(private val view: View) {
    private var solidColor = Color.TRANSPARENT
    private var strokeColor = Color.TRANSPARENT
    private var strokeSize = 0
    private var radius = 0f

    fun setSolidColor(color: Int) = apply { solidColor = color }
    fun setStrokeColor(color: Int) = apply { strokeColor = color }
    fun setStrokeSize(size: Int) = apply { strokeSize = size }
    fun setRadius(radius: Float) = apply { this.radius = radius }

    private fun buildBackgroundDrawable() = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(solidColor)
        cornerRadius = radius
        if (strokeSize > 0) setStroke(strokeSize, strokeColor)
    }

    fun intoBackground() {
        view.background = buildBackgroundDrawable()
    }
}
