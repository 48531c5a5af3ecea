/*
 * Fetches chat styles from the IME service in one suspending call.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.frame.basic.base.utils.SpUtils
import com.zendelia.miraclekeyboard.bean.ChatStyleEntity
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.net.BaseResponse

/**
 * 聊天风格获取器
 */
internal class ChatStyleFetcher {
    suspend operator fun invoke(): BaseResponse<List<ChatStyleEntity>> {
        // Sends the stored "sex" preference, read with an empty default, as the request argument.
        return ApiClient.imeService.getChatStyleV3(SpUtils.getString("sex", ""))
    }
}
