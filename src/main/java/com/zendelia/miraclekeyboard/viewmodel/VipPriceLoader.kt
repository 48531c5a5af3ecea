/*
 * Loads VIP package pricing from the pay service's interceptVipPackage endpoint and returns the
 * wrapped response unchanged.
 */
package com.zendelia.miraclekeyboard.viewmodel

import com.zendelia.miraclekeyboard.bean.VipPriceBean
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.net.BaseResponse

internal suspend fun vipPriceLoader(): BaseResponse<VipPriceBean> {
    return ApiClient.payService.interceptorVipPackage()
}
