/*
 * Installed in a coroutine context under the CoroutineExceptionHandler key, it prints an uncaught
 * exception's stack trace and reports failure to the callback as (false, false).
 */
package com.zendelia.miraclekeyboard.inputmethod

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorHandler(
    private val callback: (result: Boolean, defaultChoose: Boolean) -> Unit,
) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        callback(false, false)
    }
}
