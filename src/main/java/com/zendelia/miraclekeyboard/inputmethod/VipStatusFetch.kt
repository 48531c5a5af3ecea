/*
 * Suspend request that calls the user service's getUserVipStatus with no parameters and returns
 * the response unchanged to the caller.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.UserVipStatusEntity
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.net.BaseResponse
import kotlinx.coroutines.CoroutineScope

private class VipStatusFetch : suspend (CoroutineScope) -> BaseResponse<UserVipStatusEntity> {
    override suspend operator fun invoke(scope: CoroutineScope): BaseResponse<UserVipStatusEntity> =
        ApiClient.userService.getUserVipStatus()
}
