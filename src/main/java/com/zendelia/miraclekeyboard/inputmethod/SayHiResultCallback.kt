/*
 * Passes a possibly null list of SayHiEntity items directly to the wrapped result lambda.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.SayHiEntity

/** 打招呼结果回调 */
private class SayHiResultCallback(
    private val result: (List<SayHiEntity>?) -> Unit
) : Function1<List<SayHiEntity>?, Unit> {
    override operator fun invoke(list: List<SayHiEntity>?) {
        result(list)
    }
}
