/*
 * Holds a nullable key and data string; @Keep protects it from shrinking.
 */
package com.zendelia.miraclekeyboard.ui.web.entities

import androidx.annotation.Keep

@Keep
data class WebEvent(
    val key: String?,
    val data: String?,
)
