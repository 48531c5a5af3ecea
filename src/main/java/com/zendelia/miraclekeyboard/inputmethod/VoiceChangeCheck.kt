/*
 * Fetches the switch config and voice templates in parallel; reports true only if the switch is
 * true and templates exist.
 */
package com.zendelia.miraclekeyboard.inputmethod

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * 是否可以展示语音变身
 */
internal suspend inline fun CoroutineScope.voiceChangeCheck(crossinline result: (Boolean) -> Unit) {
    val systemCodeDeferred = async { systemCodeRequest() }
    val templatesDeferred = async { voiceTemplateRequest() }

    // If either request fails, its exception is thrown here and result is never called.
    val systemCode = systemCodeDeferred.await()
    val templates = templatesDeferred.await()

    // 1. 系统变量 2. 拿到模板数据
    result.invoke(systemCode.data == true && !templates.data.isNullOrEmpty())
}
