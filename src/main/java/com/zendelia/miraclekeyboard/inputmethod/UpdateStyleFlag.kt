/*
 * Sends a style's id and optional type to the IME service's updateNewFlag endpoint and returns the
 * service's response.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.net.BaseResponse

suspend fun updateStyleFlag(styleId: String, styleType: Int?): BaseResponse<Any> {
    return ApiClient.imeService.updateNewFlag(styleId = styleId, styleType = styleType)
}
