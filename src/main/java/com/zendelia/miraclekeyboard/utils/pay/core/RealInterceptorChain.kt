/*
 * Runs pay interceptors in list order; each chain holds one index, and an interceptor continues
 * the run only by calling proceed on the chain it gets.
 */
package com.zendelia.miraclekeyboard.utils.pay.core

import com.zendelia.miraclekeyboard.utils.pay.core.entity.PayRequest
import interceptor.PayInterceptor

/**
 * 具体的拦截器链条，且负责拦截器的入口
 */
class RealInterceptorChain(
    private val interceptors: List<PayInterceptor>,
    override val request: PayRequest,
    private val index: Int = 0,
    override val call: PayCallback?
) : PayInterceptor.InterceptorChain {

    override fun proceed(request: PayRequest) {
        // Past the last interceptor, payProcessEnd ends the run.
        if (index >= interceptors.size) {
            call?.payProcessEnd(request)
            return
        }
        val next = RealInterceptorChain(interceptors, request,index + 1,call)
        val interceptor = interceptors[index]
        interceptor.intercept(next)
    }

}
