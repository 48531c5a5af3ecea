package com.frame.basic.base.utils

/** A response the server answered with a non-success [code]; [msg] is the server's message. */
class ApiException(val code: Int, val msg: String) : Exception(msg)
