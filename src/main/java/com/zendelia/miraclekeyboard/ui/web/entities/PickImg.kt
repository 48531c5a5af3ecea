/*
 * Pairs a type string with a data string, both empty by default.
 */
package com.zendelia.miraclekeyboard.ui.web.entities

import androidx.annotation.Keep

@Keep
data class PickImg(
    var type: String = "",
    var data: String = "",
)
