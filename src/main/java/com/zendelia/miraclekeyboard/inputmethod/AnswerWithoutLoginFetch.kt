/*
 * Wraps the chat service's getAnswerWithNotLogin request as a suspend function of a coroutine
 * scope. Besides the question, style id and opening remark id, it sends a nullable style type and
 * a sex string.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.AnswerEntity
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.net.BaseResponse
import kotlinx.coroutines.CoroutineScope

/**
 * 未登录发送请求
 */
private class AnswerWithoutLoginFetch(
    private val question: String, private val styleId: String,
    private val openingRemarkId: String, private val styleType: Int?,
    private val sex: String
) : suspend (CoroutineScope) -> BaseResponse<AnswerEntity> {
    /**
     * Arguments go to the service in constructor order, and a null styleType is passed through.
     */
    override suspend operator fun invoke(scope: CoroutineScope): BaseResponse<AnswerEntity> =
        ApiClient.chatService.getAnswerWithNotLogin(
            question,
            styleId,
            openingRemarkId,
            styleType,
            sex
        )
}
