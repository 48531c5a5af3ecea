/*
 * Requests hot style items from the home page service, filtered by the saved "sex" preference.
 */
package com.zendelia.miraclekeyboard.viewmodel

import com.frame.basic.base.utils.SpUtils
import com.zendelia.miraclekeyboard.bean.HotStyleItem
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.net.BaseResponse

internal suspend fun hotStyleLoader(): BaseResponse<List<HotStyleItem>> {
    // Uses an empty string when no preference has been stored.
    return ApiClient.homePageService.getHotStyle(SpUtils.getString("sex", ""))
}
