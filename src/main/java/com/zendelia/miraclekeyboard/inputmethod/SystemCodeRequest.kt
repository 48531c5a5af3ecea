package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.net.ApiClient

/**
 * 获取系统配置开关项
 */
internal suspend fun systemCodeRequest() = ApiClient.splashService.getSystemCode("KEYBOARD_VOICE_CHANGE")
