package interceptor

import com.zendelia.miraclekeyboard.utils.pay.core.PayCallback
import com.zendelia.miraclekeyboard.utils.pay.core.entity.PayRequest

/** One step of the pay chain: handles the request or hands it on with [InterceptorChain.proceed]. */
interface PayInterceptor {
    /**
     * Either handles chain.request itself or calls chain.proceed; an interceptor that does neither
     * ends the chain there.
     */
    fun intercept(chain: InterceptorChain)

    interface InterceptorChain {
        val request: PayRequest
        val call: PayCallback?
        fun proceed(request: PayRequest)
    }
}
