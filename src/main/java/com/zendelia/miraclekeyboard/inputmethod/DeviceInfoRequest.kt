package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.net.ApiClient

/**
 * 獲取設備信息請求
 */
internal suspend fun deviceInfoRequest() = ApiClient.userService.getDeviceInfo()
