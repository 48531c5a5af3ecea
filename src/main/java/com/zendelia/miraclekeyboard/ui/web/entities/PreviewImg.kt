/*
 * Holds a list of image strings and a current position, defaulting to empty and 0.
 */
package com.zendelia.miraclekeyboard.ui.web.entities

import androidx.annotation.Keep

@Keep
data class PreviewImg(
    var curPos: Int? = 0,
    var data: List<String>? = emptyList(),
)
