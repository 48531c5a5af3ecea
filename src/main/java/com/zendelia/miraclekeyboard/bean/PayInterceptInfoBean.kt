/*
 * Holds pay-intercept details and derives an end time from the remaining seconds.
 */
package com.zendelia.miraclekeyboard.bean

import androidx.annotation.Keep

@Keep
data class PayInterceptInfoBean(
    val packageId: String? = "",
    val scene: String? = "",
    val surplusTime: Int? = 0,
    val templateId: String? = ""
) {

    fun endTimeStamp(): Long {
        // A null surplusTime counts as 0, so 90 seconds gives the current time plus 90000 ms.
        return System.currentTimeMillis() + ((surplusTime?:0) * 1000)
    }

}
