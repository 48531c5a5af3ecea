/*
 * Wraps a list callback so a null list arrives as a new empty list, letting result assume non-null
 * input.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.LatestVoiceBean

/**
 * Null 数据转成空数组集合
 * @param result Function1<List<LatestVoiceBean>, Unit>
 */
class NullToEmptyVoiceList(private val result: (List<LatestVoiceBean>) -> Unit) :
    (List<LatestVoiceBean>?) -> Unit {

    override fun invoke(list: List<LatestVoiceBean>?) {
        result(list ?: arrayListOf())
    }
}
