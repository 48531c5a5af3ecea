/*
 * Turns a BaseResponse into its data or throws, so coroutine callers can handle errors with
 * try-catch.
 */
package com.zendelia.miraclekeyboard.net

import com.frame.basic.base.ktx.EmptyState
import com.frame.basic.base.ktx.Option
import com.frame.basic.base.ktx.Success
import com.frame.basic.base.utils.ApiException

/**
 * 假如返回值是 Success ，则取出 Option 中的值，否则就抛出异常，这样在协程里就可以用 try-catch 来捕获异常
 */
fun <T> BaseResponse<T>.unwrapOrThrow(): T {
    // A code of 401, for example, throws ApiException(401, msg), and a null msg becomes an empty
    // string.
    return when (val option: Option<*> = if (isSuccess) Success(data) else EmptyState) {
        is Success<*> -> option.value as T
        EmptyState -> throw ApiException(code = code, msg = msg ?: "")
    }
}
