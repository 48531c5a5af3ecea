/*
 * Holds a button type and a show status, both nullable with defaults.
 */
package com.zendelia.miraclekeyboard.ui.web.entities

import androidx.annotation.Keep

@Keep
data class AIPopupResult(
    val btnType: String? = "",
    val showStatus: Boolean? = false,
)
