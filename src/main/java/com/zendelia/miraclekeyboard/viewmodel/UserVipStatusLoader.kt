/*
 * Fetches the user's VIP status from the user service and returns the wrapped response unchanged
 * to the caller.
 */
package com.zendelia.miraclekeyboard.viewmodel

import com.zendelia.miraclekeyboard.bean.UserVipStatusEntity
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.net.BaseResponse

internal suspend fun userVipStatusLoader(): BaseResponse<UserVipStatusEntity> {
    return ApiClient.userService.getUserVipStatus()
}
