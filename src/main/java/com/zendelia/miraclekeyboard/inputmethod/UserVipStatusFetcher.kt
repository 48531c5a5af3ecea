/*
 * Fetches the user's VIP status from the user service in one suspending call; the caller gets the
 * raw response, whose data may be null.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.UserVipStatusEntity
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.net.BaseResponse

/**
 * 用户VIP状态获取器
 */
class UserVipStatusFetcher {
    suspend operator fun invoke(): BaseResponse<UserVipStatusEntity?> {
        return ApiClient.userService.getUserVipStatus()
    }
}
