/*
 * Passes the nullable UserVipStatusEntity unchanged to the wrapped result lambda and does nothing
 * else.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.UserVipStatusEntity

private class VipStatusResultCallback(
    private val result: (UserVipStatusEntity?) -> Unit
) : Function1<UserVipStatusEntity?, Unit> {
    override operator fun invoke(p1: UserVipStatusEntity?) {
        result(p1)
    }
}
