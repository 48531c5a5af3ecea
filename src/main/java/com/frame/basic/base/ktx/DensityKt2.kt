package com.frame.basic.base.ktx

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * dp to px
 */
fun Context.dpToPx(dp: Float): Int {
    // Adding 0.5 before truncating rounds to the nearest pixel for positive input, e.g. 10dp at
    // density 2.75 gives 27.5 + 0.5 = 28.
    return (dp * resources.displayMetrics.density + 0.5f).toInt()
}

/**
 * dp to px
 */
fun Fragment.dpToPx(dp: Float): Int {
    return (dp * resources.displayMetrics.density + 0.5f).toInt()
}

/**
 * px to dp
 */
fun Context.pxToDp(px: Float): Int {
    // Same half-up rounding in reverse: 100px at density 3.0 gives 33.33 + 0.5, truncated to 33dp.
    return (px / resources.displayMetrics.density + 0.5f).toInt()
}

/**
 * px to dp
 */
fun Fragment.pxToDp(px: Float): Int {
    return (px / resources.displayMetrics.density + 0.5f).toInt()
}


/**
 * px to sp
 */
fun Context.pxToSp(px: Float): Int {
    // scaledDensity includes the user's font scale, so the result changes with system text size,
    // unlike the dp conversions.
    return (px / resources.displayMetrics.scaledDensity + 0.5f).toInt()
}

/**
 * px to sp
 */
fun Fragment.pxToSp(px: Float): Int {
    return (px / resources.displayMetrics.scaledDensity + 0.5f).toInt()
}

/**
 * getScreenHeight
 */
fun Context.getScreenHeight(): Int {
    return resources.displayMetrics.heightPixels
}

/**
 * getScreenWidth
 */
fun Context.getScreenWidth(): Int {
    return resources.displayMetrics.widthPixels
}

/**
 * sp to px
 */
fun Context.spToPx(sp: Float): Int {
    return (sp * resources.displayMetrics.scaledDensity + 0.5f).toInt()
}

/**
 * sp to px
 */
fun Fragment.spToPx(sp: Float): Int {
    return (sp * resources.displayMetrics.scaledDensity + 0.5f).toInt()
}

/**
 * dp to px through the application's display metrics (top-level and Int forms of DensityKt)
 */
fun dpToPx(dp: Float): Float = DensityKt.dpToPx(dp)

fun dpToPxInt(dp: Int): Int = DensityKt.dpToPxInt(dp)

@JvmName("intDpToPxInt")
fun Int.dpToPxInt(): Int = DensityKt.dpToPxInt(this)
