/*
 * Wraps a chat-style list listener; invoking the wrapper forwards the nullable list to it.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.ChatStyleEntity

/**
 * 获取到的聊天风格回调结果数据类
 */
data class ChatStyleCallback(val result: (List<ChatStyleEntity>?) -> Unit) {
    operator fun invoke(data: List<ChatStyleEntity>?) = result(data)
}
