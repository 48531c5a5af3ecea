/*
 * Fetches the list of chat styles from the IME service, passing the "sex" value read from SpUtils,
 * or an empty string if none is stored.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.frame.basic.base.utils.SpUtils
import com.zendelia.miraclekeyboard.bean.ChatStyleEntity
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.net.BaseResponse

suspend fun fetchLikeStyles(): BaseResponse<List<ChatStyleEntity>> {
    return ApiClient.imeService.getLikeUseStyle(SpUtils.getString("sex", ""))
}
