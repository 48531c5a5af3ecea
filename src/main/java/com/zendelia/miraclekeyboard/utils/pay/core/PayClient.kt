/*
 * Builds a payment client whose interceptors run in order for each request and whose listeners
 * share one list. The Builder's dispatcher forwards every callback to each listener in list order.
 * After a success, cancel or failure it drops the first listener. PayClient.addListener inserts at
 * index 0, so a listener added through the client is the next one dropped unless another is
 * inserted after it. pay sends prePay before starting the chain at index 0, with the dispatcher as
 * the chain's call. Once bound to a lifecycle, the client also drops the first listener when the
 * owner is destroyed.
 */
package com.zendelia.miraclekeyboard.utils.pay.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zendelia.miraclekeyboard.utils.pay.core.entity.PayRequest
import interceptor.PayInterceptor

class PayClient private constructor(
    val builder: Builder,
    val interceptors: List<PayInterceptor>,
    private val listeners: MutableList<PayCallback>?
) : DefaultLifecycleObserver {
    class Builder {
        private val interceptors: MutableList<PayInterceptor> = ArrayList()
        /**
         * build passes this same list to PayClient, so the dispatcher sees listeners the client
         * adds or removes later.
         */
        var listeners: MutableList<PayCallback> = ArrayList()

        val dispatcher: PayCallback = object : PayCallback {
            override fun checkClient(request: PayRequest?, isClientVaild: Boolean?) {
                for (listener in listeners) {
                    listener.checkClient(request, isClientVaild)
                }
            }

            override fun prePay(request: PayRequest?) {
                for (listener in listeners) {
                    listener.prePay(request)
                }
            }

            override fun payProcessEnd(request: PayRequest?) {
                for (listener in listeners) {
                    listener.payProcessEnd(request)
                }
            }

            override fun paySuccess(request: PayRequest?) {
                for (listener in listeners) {
                    listener.paySuccess(request)
                }
                // Only one entry goes per outcome: with listeners [A, B], both are told and the
                // list becomes [B].
                listeners.removeFirstOrNull()
            }

            override fun payCancel(request: PayRequest?) {
                for (listener in listeners) {
                    listener.payCancel(request)
                }
                listeners.removeFirstOrNull()
            }

            override fun payFailed(request: PayRequest?) {
                for (listener in listeners) {
                    listener.payFailed(request)
                }
                listeners.removeFirstOrNull()
            }
        }

        fun addInterceptor(interceptor: PayInterceptor): Builder {
            interceptors.add(interceptor)
            return this
        }

        fun addListener(payProcessListener: PayCallback): Builder {
            listeners.add(payProcessListener)
            return this
        }

        fun build(): PayClient {
            return PayClient(this, interceptors, listeners)
        }
    }

    val dispatcher: PayCallback
        get() = builder.dispatcher

    fun bindLifecycle(owner: LifecycleOwner?): PayClient {
        owner?.let {
            it.lifecycle.addObserver(this)
        }
        return this
    }

    fun addListener(listener: PayCallback?): PayClient {
        listener?.let {
            // Index 0 puts this listener first in both notification order and removal order.
            listeners?.add(0, it)
        }
        return this
    }

    fun pay(request: PayRequest) {
        dispatcher.prePay(request)
        RealInterceptorChain(interceptors, request, 0, dispatcher).proceed(request)
    }

    fun removeListener(listener: PayCallback?) {
        // runCatching swallows any exception from remove; a listener that is not in the list
        // leaves it unchanged.
        runCatching {
            listeners?.remove(listener)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        // Removes the same front entry a finished payment would, whether or not any outcome
        // arrived.
        listeners?.removeFirstOrNull()
        super.onDestroy(owner)
    }
}
