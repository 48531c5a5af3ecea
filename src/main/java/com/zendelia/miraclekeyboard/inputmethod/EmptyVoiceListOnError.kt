/*
 * An error callback that ignores the message and code and always delivers a new empty list to
 * result.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.LatestVoiceBean

/**
 * 默认返回空输入集合
 * @param result Function1<List<LatestVoiceBean>, Unit>
 */
class EmptyVoiceListOnError(private val result: (List<LatestVoiceBean>) -> Unit) :
    (String, Int?) -> Unit {
    override fun invoke(msg: String, code: Int?) {
        result(arrayListOf())
    }
}
