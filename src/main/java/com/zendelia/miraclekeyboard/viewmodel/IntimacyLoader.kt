/*
 * Suspends for 500 ms before every request, so each call takes at least that long, then fetches
 * the intimacy data.
 */
package com.zendelia.miraclekeyboard.viewmodel

import com.zendelia.miraclekeyboard.bean.IntimacyBean
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.net.BaseResponse
import kotlinx.coroutines.delay

internal suspend fun intimacyLoader(): BaseResponse<IntimacyBean> {
    delay(500L)
    return ApiClient.homePageService.getIntimacy()
}
