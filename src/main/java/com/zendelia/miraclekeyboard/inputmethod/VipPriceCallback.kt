/*
 * Named callback type forwarding each price result, possibly null, to the lambda.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.VipPriceBean

internal class VipPriceCallback(
    private val result: (VipPriceBean?) -> Unit
) : (VipPriceBean?) -> Unit by result
