/*
 * Fetches the checked-day record from the home page service and returns the wrapped response
 * unchanged to the suspending caller.
 */
package com.zendelia.miraclekeyboard.viewmodel

import com.zendelia.miraclekeyboard.bean.CheckDayEntity
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.net.BaseResponse

internal suspend fun checkedDayLoader(): BaseResponse<CheckDayEntity> {
    return ApiClient.homePageService.checkedDay()
}
