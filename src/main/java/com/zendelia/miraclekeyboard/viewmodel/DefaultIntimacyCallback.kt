/*
 * Ignores the incoming string and always passes one fixed text to result.
 */
package com.zendelia.miraclekeyboard.viewmodel

internal class DefaultIntimacyCallback(
    private val result: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        result("有好感")
    }
}
