// Stands in for Android-SpinKit's SpinKitView (com.github.ybq), which no registry here serves:
// an indeterminate spinning progress view.
package com.github.ybq.android.spinkit

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * A plain platform spinner here; SpinKit's own styles and colors are not drawn.
 */
class SpinKitView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyleAttr) {
    init {
        isIndeterminate = true
    }
}
