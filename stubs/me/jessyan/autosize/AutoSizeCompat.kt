// Stands in for AndroidAutoSize (me.jessyan.autosize), which no registry here serves: sets the
// density of the given resources so that the screen is as wide (or high) as the design size.
package me.jessyan.autosize

import android.content.res.Resources

object AutoSizeCompat {
    @JvmStatic
    fun autoConvertDensityOfGlobal(resources: Resources) {
        val config = AutoSizeConfig.getInstance()
        val designDp = if (config.isBaseOnWidth) config.designWidthInDp else config.designHeightInDp
        // Nothing is adapted until a design size is set.
        if (designDp <= 0) return
        // isUseDeviceSize is ignored here; AndroidAutoSize honours it when measuring the screen.
        val system = Resources.getSystem().displayMetrics
        val screenPx = if (config.isBaseOnWidth) system.widthPixels else system.heightPixels
        val density = screenPx.toFloat() / designDp
        val metrics = resources.displayMetrics
        metrics.density = density
        metrics.scaledDensity = density * (system.scaledDensity / system.density)
        metrics.densityDpi = (density * 160).toInt()
    }
}
