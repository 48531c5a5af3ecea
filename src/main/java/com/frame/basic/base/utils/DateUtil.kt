/*
 * Formats a Date as text with a SimpleDateFormat pattern, which defaults to year-month-day.
 */
package com.frame.basic.base.utils

import java.text.SimpleDateFormat
import java.util.Date

/**
 * 日期时间工具
 */
object DateUtil {

    /**
     * 日期转字符串
     */
    fun dateToString(date: Date?, pattern: String = "yyyy-MM-dd"): String =
        date?.let {
            // A null date and a pattern that SimpleDateFormat rejects, such as one with an unknown
            // letter, both give an empty string.
            return@let try {
                val simpleDateFormat = SimpleDateFormat(pattern)
                simpleDateFormat.format(it)
            } catch (e: Throwable) {
                ""
            }
        } ?: ""
}
