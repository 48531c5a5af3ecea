package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.VipPriceBean
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.net.BaseResponse

/**
 * 支付方案
 */
internal suspend fun vipPriceRequest(): BaseResponse<VipPriceBean> = ApiClient.payService.payList()
