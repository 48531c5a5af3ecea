package com.zendelia.miraclekeyboard.utils.pay.core

import com.zendelia.miraclekeyboard.utils.pay.core.entity.PayRequest

/**
 * Every callback does nothing unless the implementer overrides it; the request may be left out.
 */
interface PayCallback {
    fun paySuccess(request: PayRequest? = null) {
    }

    fun payCancel(request: PayRequest? = null) {
    }

    fun payFailed(request: PayRequest? = null) {
    }

    fun payProcessEnd(request: PayRequest? = null) {
    }

    fun prePay(request: PayRequest? = null) {
    }

    fun checkClient(request: PayRequest? = null, checkFlag: Boolean?) {
    }
}
