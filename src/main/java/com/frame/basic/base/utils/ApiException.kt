package com.frame.basic.base.utils

/**
 * A server answer with a non-success code, carrying the server's code and message.
 */
class ApiException(val code: Int, val msg: String) : RuntimeException(msg)
