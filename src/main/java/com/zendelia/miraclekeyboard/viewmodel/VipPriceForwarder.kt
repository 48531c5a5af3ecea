/*
 * Passes a possibly null VIP price bean on to the result callback unchanged.
 */
package com.zendelia.miraclekeyboard.viewmodel

import com.zendelia.miraclekeyboard.bean.VipPriceBean

internal class VipPriceForwarder(
    private val result: (VipPriceBean?) -> Unit
) : (VipPriceBean?) -> Unit {
    override fun invoke(it: VipPriceBean?) {
        result(it)
    }
}
