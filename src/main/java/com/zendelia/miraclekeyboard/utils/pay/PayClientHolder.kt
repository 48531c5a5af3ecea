/*
 * Lazily builds one shared PayClient on first access, adding the WeChat interceptor before the
 * Alipay one, in that fixed order for every caller.
 */
package com.zendelia.miraclekeyboard.utils.pay

import com.zendelia.miraclekeyboard.utils.pay.core.AlipayInterceptor
import com.zendelia.miraclekeyboard.utils.pay.core.PayClient
import com.zendelia.miraclekeyboard.utils.pay.core.WeChatPayInterceptor

object PayClientHolder {

    val client: PayClient by lazy {
        PayClient.Builder()
            .addInterceptor(WeChatPayInterceptor())
            .addInterceptor(AlipayInterceptor())
            .build()
    }
}
