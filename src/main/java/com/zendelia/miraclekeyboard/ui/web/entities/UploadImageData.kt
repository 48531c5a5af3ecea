/*
 * Holds a count and a source type, defaulting to zero and empty.
 */
package com.zendelia.miraclekeyboard.ui.web.entities

import androidx.annotation.Keep

@Keep
data class UploadImageData(
    var count:Int=0,
    var sourceType:String=""
)
