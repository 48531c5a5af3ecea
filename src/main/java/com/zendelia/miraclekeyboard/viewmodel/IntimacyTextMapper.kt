/*
 * Passes the bean's intimacy text to result, or a fixed fallback when data or its text is null.
 */
package com.zendelia.miraclekeyboard.viewmodel

import com.zendelia.miraclekeyboard.bean.IntimacyBean

internal class IntimacyTextMapper(
    private val result: (String) -> Unit
) : (IntimacyBean?) -> Unit {
    override fun invoke(data: IntimacyBean?) {
        val text = data?.intimacyText ?: "有好感"
        result(text)
    }
}
