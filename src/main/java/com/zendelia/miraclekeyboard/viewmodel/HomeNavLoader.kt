/*
 * Loads the home page bottom navigation entries and returns the service's wrapped list response as
 * is.
 */
package com.zendelia.miraclekeyboard.viewmodel

import com.zendelia.miraclekeyboard.bean.HomeNavBean
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.net.BaseResponse

internal suspend fun homeNavLoader(): BaseResponse<List<HomeNavBean>> {
    return ApiClient.homePageService.getHomeBottom()
}
