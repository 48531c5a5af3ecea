/*
 * Describes a style by name, text, image URL and numeric codes; every field has a default, so it
 * can be built with no arguments.
 */
package com.zendelia.miraclekeyboard.bean

import androidx.annotation.Keep

@Keep
data class SystemStyleBean(
    val guideContent: String? = "",
    val styleDesc: String? = "",
    val id: Int? = 0,
    val sex: Int? = 0,
    val status: Int? = 0,
    val styleName: String? = "",
    val imgUrl: String? = "",
    val userStyleId: String? = ""
)
