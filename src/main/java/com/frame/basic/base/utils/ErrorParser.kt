package com.frame.basic.base.utils

/**
 * Turns a request error into the "code" and "msg" that error callbacks show: the server's own for
 * an [ApiException], otherwise the throwable's message.
 */
object ErrorParser {
    /**
     * Every non-API error gets code -1; a null message falls back to the class name.
     */
    fun parse(e: Throwable): Map<String, String> = when (e) {
        is ApiException -> mapOf("code" to e.code.toString(), "msg" to e.msg)
        else -> mapOf("code" to "-1", "msg" to (e.message ?: e.javaClass.simpleName))
    }
}
