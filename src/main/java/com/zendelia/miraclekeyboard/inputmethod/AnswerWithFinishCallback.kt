/*
 * Combines finish and result lambdas into one callback for a nullable answer. Each call runs
 * finish, then result.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.AnswerEntity

/**
 * 先调用 finish，再回调结果
 */
private class AnswerWithFinishCallback(
    private val finish: () -> Unit,
    private val result: (AnswerEntity?) -> Unit
) : Function1<AnswerEntity?, Unit> {
    override operator fun invoke(answer: AnswerEntity?) {
        finish()
        result(answer)
    }
}
