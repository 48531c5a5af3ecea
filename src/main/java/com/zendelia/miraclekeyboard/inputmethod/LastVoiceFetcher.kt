/*
 * Suspends on the chat service's latest-voice request and returns its response wrapper as is;
 * exceptions from the call reach the caller.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.LatestVoiceBean
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.net.BaseResponse

suspend fun LastVoiceFetcher(): BaseResponse<List<LatestVoiceBean>> {
    return ApiClient.chatService.getLastVoice()
}
