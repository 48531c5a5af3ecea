/*
 * Fetches the voice-switch system code and then the voice IME sort, and reports through result
 * whether voice applies and should be preselected.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.net.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.VoiceImeDefaultCheck(result: (result: Boolean, defaultChoose: Boolean) -> Unit) {
    // 读取配置--语音切换开关
    val defChooseDeferred = async {
        ApiClient.splashService.getSystemCode("KEYBOARD_VOICE_CHANGE")
    }
    val defChoose = defChooseDeferred.await()
    // 读取配置--是否开启语音的默认选中
    val voiceSortDeferred = async {
        ApiClient.chatService
            .getVoiceImeSort()
    }
    val voiceSort = voiceSortDeferred.await()
    // Only data exactly false passes; true or null yields (false, false), and defaultChoose is
    // true only when it equals 1.
    if (defChoose.data == false) {
        result(true, voiceSort.data?.defaultChoose == 1)
    } else {
        result(false, false)
    }
}
