/*
 * Describes a call by method name, string params and a numeric callback id.
 */
package com.zendelia.miraclekeyboard.ui.web.entities

import androidx.annotation.Keep

@Keep
data class JsProtocol(
    var methodName: String = "",
    var params: String = "",
    var callbackId: Int = 0
)
