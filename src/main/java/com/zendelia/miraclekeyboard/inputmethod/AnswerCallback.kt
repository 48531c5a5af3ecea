/*
 * Adapts a finish lambda and a result lambda into one callback that runs finish first, then passes
 * on the possibly null answer.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.AnswerEntity

/*请求成功处理*/
private class AnswerCallback(
    private val finish: () -> Unit,
    private val result: (AnswerEntity?) -> Unit
) : Function1<AnswerEntity?, Unit> {
    override operator fun invoke(answer: AnswerEntity?) {
        finish()
        result(answer)
    }
}
