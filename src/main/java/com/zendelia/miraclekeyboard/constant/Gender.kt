/*
 * Keeps gender codes as strings; with source retention, the annotation is dropped after
 * compilation.
 */
package com.zendelia.miraclekeyboard.constant

import kotlin.annotation.AnnotationRetention

@kotlin.annotation.Retention(AnnotationRetention.SOURCE)//源码时有效
annotation class Gender {
    companion object {
        const val MAN = "1"
        const val WOMAN = "0"
        const val UNKNOWN = "-1"
    }
}
