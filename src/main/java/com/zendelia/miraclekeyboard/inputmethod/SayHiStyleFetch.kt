/*
 * Suspend request that reads the stored "sex" value and sends it to the IME service's
 * getSayHiStyleV2 call, returning that raw response.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.frame.basic.base.utils.SpUtils
import com.zendelia.miraclekeyboard.bean.SayHiEntity
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.net.BaseResponse
import kotlinx.coroutines.CoroutineScope

private class SayHiStyleFetch : suspend (CoroutineScope) -> BaseResponse<List<SayHiEntity>> {
    override suspend operator fun invoke(scope: CoroutineScope): BaseResponse<List<SayHiEntity>> {
        val imService = ApiClient.imeService
        // The value is read on every call, so a changed preference affects the next request.
        val sex = SpUtils.getString("sex", "")
        return imService.getSayHiStyleV2(sex)
    }

}
