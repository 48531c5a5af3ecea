package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.VipPriceBean
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.net.BaseResponse

/**
 * 支付列表請求
 */
suspend fun payListRequest(): BaseResponse<VipPriceBean> = ApiClient.payService.payList()
