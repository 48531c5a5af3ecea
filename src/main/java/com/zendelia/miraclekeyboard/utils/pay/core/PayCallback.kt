package com.zendelia.miraclekeyboard.utils.pay.core

import com.zendelia.miraclekeyboard.utils.pay.core.entity.PayRequest

/**
 * Default bodies do nothing; implementers get no behaviour unless they override.
 */
interface PayCallback {
    fun paySuccess(request: PayRequest? = null) {}

    fun payCancel(request: PayRequest? = null) {}

    fun payFailed(request: PayRequest? = null) {}

    fun payProcessEnd(request: PayRequest? = null) {}

    fun prePay(request: PayRequest? = null) {}

    /**
     * Only the request takes a default; checkFlag is always passed through as given.
     */
    fun checkClient(request: PayRequest? = null, checkFlag: Boolean?) {}
}
