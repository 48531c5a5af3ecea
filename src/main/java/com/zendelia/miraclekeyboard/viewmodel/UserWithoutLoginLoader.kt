/*
 * Requests VIP status through the user service's without-login endpoint and returns its wrapped
 * response unchanged to the suspending caller.
 */
package com.zendelia.miraclekeyboard.viewmodel

import com.zendelia.miraclekeyboard.bean.UserWithoutLoginEntity
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.net.BaseResponse

internal suspend fun userWithoutLoginLoader(): BaseResponse<UserWithoutLoginEntity> {
    return ApiClient.userService.getUserVipStatusWithoutLogin()
}
