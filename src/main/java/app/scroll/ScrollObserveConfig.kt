/*
 * Holds exposure scroll settings: a minimum offset of 30 by default and a callback returning true
 * by default.
 */
package app.scroll

import app.exposure.ExposureScrollConfig
import com.bytedance.applog.exposure.ViewExposureParam

data class ScrollObserveConfig @JvmOverloads constructor(
    val minOffset: Int = 30,
    val scrollCallback: (ViewExposureParam) -> Boolean = { true }
) : ExposureScrollConfig
