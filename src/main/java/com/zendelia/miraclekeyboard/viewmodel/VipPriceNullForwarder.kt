/*
 * Ignores the incoming string and reports null to the result callback instead of a price.
 */
package com.zendelia.miraclekeyboard.viewmodel

import com.zendelia.miraclekeyboard.bean.VipPriceBean

internal class VipPriceNullForwarder(
    private val result: (VipPriceBean?) -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        result(null)
    }
}
