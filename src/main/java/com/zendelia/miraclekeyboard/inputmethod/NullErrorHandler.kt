/*
 * Turns an uncaught coroutine failure into a null callback result, after printing its stack trace.
 */
package com.zendelia.miraclekeyboard.inputmethod

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class NullErrorHandler(
    private val callback: (Boolean?) -> Unit
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        // Null rather than false lets callers tell a failed request apart from a real false
        // answer.
        callback.invoke(null)
    }
}
