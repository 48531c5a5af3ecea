package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.net.ApiClient

/**
 * 获取语音模板
 */
internal suspend fun voiceTemplateRequest() = ApiClient.chatService.getVoiceTemplate()
