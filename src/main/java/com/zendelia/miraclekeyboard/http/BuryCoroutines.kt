/*
 * Sends page and ad tracking maps to the API through ApiClient's services, and supplies coroutine
 * exception handlers that only print the stack trace. The handlers take their key as a parameter,
 * so callers pass CoroutineExceptionHandler.Key to have one act as a context's exception handler.
 */
package com.zendelia.miraclekeyboard.http

import com.zendelia.miraclekeyboard.net.ApiClient

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class BuryCoroutines {

    class CoroutineErrorLogger(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) =
            exception.printStackTrace()
    }

    class CoroutineErrorLoggerSecond(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) =
            exception.printStackTrace()
    }
    class CoroutineErrorLoggerAlt(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) =
            exception.printStackTrace()
    }

    suspend fun pageBury(real: MutableMap<String, Any>) {
        ApiClient.buryService.pageBury(real)
    }

    /**
     * Makes the same call as pageBury; errors are not caught here and propagate to the calling
     * coroutine.
     */
    suspend fun pageBuryRetry(real: MutableMap<String, Any>) {
        ApiClient.buryService.pageBury(real)
    }

    suspend fun adBury(map: MutableMap<String, Any>) {
        ApiClient.adService.adBury(map)
    }
}
