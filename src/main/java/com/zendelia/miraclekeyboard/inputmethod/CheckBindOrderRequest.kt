package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.net.ApiClient

/**
 * 檢查訂單綁定請求
 */
internal suspend fun checkBindOrderRequest() = ApiClient.payService.checkBindOrder()
