/*
 * Turns a suspend lambda with a CoroutineScope receiver into an ordinary suspend function that
 * takes the scope as an argument, typed as BaseResponse<*>.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.net.BaseResponse
import kotlinx.coroutines.CoroutineScope

private class AnswerRequestWrapper(
    private val block: suspend CoroutineScope.() -> BaseResponse<*>
) : suspend (CoroutineScope) -> BaseResponse<*> {
    override suspend operator fun invoke(scope: CoroutineScope): BaseResponse<*> =
        block(scope)
}
