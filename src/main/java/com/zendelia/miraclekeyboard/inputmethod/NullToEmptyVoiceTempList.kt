/*
 * Same null-to-empty adapter for voice template lists: null becomes a new empty list, any other
 * list passes through unchanged.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.VoiceTempBean

/**
 * Null 数据转成空数组集合
 * @param result Function1<List<VoiceTempBean>, Unit>
 */
class NullToEmptyVoiceTempList(private val result: (List<VoiceTempBean>) -> Unit) :
    (List<VoiceTempBean>?) -> Unit {

    override fun invoke(list: List<VoiceTempBean>?) {
        result(list ?: arrayListOf())
    }
}
