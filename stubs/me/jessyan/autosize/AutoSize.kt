// Stands in for AndroidAutoSize (me.jessyan.autosize), which no registry here serves.
package me.jessyan.autosize

import android.app.Activity

object AutoSize {
    @JvmStatic
    fun autoConvertDensityOfGlobal(activity: Activity) {
        AutoSizeCompat.autoConvertDensityOfGlobal(activity.resources)
    }
}
