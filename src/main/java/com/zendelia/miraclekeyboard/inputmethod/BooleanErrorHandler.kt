/*
 * Turns an uncaught coroutine failure into a false callback result, after printing its stack
 * trace.
 */
package com.zendelia.miraclekeyboard.inputmethod

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Uses the CoroutineExceptionHandler key, so adding it to a context replaces any earlier handler.
 */
internal class BooleanErrorHandler(
    private val callback: (Boolean) -> Unit
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        callback.invoke(false)
    }
}
