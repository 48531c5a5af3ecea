/*
 * Wraps the chat service's getAnswer call as a suspend function of a coroutine scope. The
 * question, style id and opening remark id are fixed when the object is built.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.AnswerEntity
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.net.BaseResponse
import kotlinx.coroutines.CoroutineScope

/** 发送后从服务器获取回答 */
private class AnswerFetch(
    private val question: String, private val styleId: String,
    private val openingRemarkId: String
) : suspend (CoroutineScope) -> BaseResponse<AnswerEntity> {
    /**
     * Returns the service response as is, so any exception thrown by the call reaches the caller.
     */
    override suspend operator fun invoke(scope: CoroutineScope): BaseResponse<AnswerEntity> =
        ApiClient.chatService.getAnswer(question, styleId, openingRemarkId)
}
