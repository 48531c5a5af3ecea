/*
 * Fetches the user's ad-rights entity from the user service in one suspending call and returns the
 * response as received; its data may be null.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.UserAdRightsEntity
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.net.BaseResponse

/**
 * 用户广告权益获取器
 */
class UserAdRightsFetcher {
    suspend operator fun invoke(): BaseResponse<UserAdRightsEntity?> {
        return ApiClient.userService.getUserAdRights()
    }
}
