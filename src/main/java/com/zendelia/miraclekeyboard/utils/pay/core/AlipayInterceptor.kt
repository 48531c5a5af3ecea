/*
 * Sends a pay request through Alipay when its payMethod is 2, and hands any other request on down
 * the interceptor chain unchanged. For payMethod 2 it takes one of three paths based on the
 * request's payParams. It can open the order info as a URI in a viewing activity, run the Alipay
 * SDK payment off the main thread, or fall back to showPayDialog with the raw parameter string.
 * Outcomes go back through chain.call. PayClient fills that with its fan-out dispatcher, so every
 * registered listener hears checkClient, paySuccess, payCancel or payFailed.
 */
package com.zendelia.miraclekeyboard.utils.pay.core

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.zendelia.miraclekeyboard.bean.PayParamBean
import com.zendelia.miraclekeyboard.bgstarter.ActivityStarter
import com.zendelia.miraclekeyboard.ui.activity.MainActivity
import com.zendelia.miraclekeyboard.utils.pay.core.entity.PayRequest
import com.zendelia.miraclekeyboard.utils.showPayDialog
import interceptor.PayInterceptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import config.AppConfigStore

class AlipayInterceptor : PayInterceptor {

    companion object {
        /**
         * The Alipay SDK's payment (PayTask.payV2, which blocks until it answers): its answer's
         * resultStatus tells the outcome. A test hands the SDK's answer in here when the host has
         * no Alipay to answer.
         */
        var payV2: (Activity, String?) -> Map<String, String> =
            { activity, orderInfo -> PayTask(activity).payV2(orderInfo, true) }
    }

    override fun intercept(chain: PayInterceptor.InterceptorChain) {
        // Any other payMethod is handed straight to chain.proceed, and this class sends it no
        // callback.
        if (chain.request.payMethod != 2) {
            chain.proceed(chain.request)
        } else {
            val request = chain.request
            val payBean = request.payParams
            val payCallback = chain.call
            if (request.payMethod == 2) {
                // appPay must be exactly true; params with appPay null or false take the dialog
                // path at the bottom, as a missing payParams does.
                if (payBean != null && payBean.appPay == true) {
                    if (payBean.isSign == true) {
                        try {
                            // Any exception from building the URI or starting the activity is
                            // reported as checkClient(request, false). In that case aliPayStarted
                            // stays unchanged, because it is set only after startActivity returns.
                            // No payment result is sent to listeners on this path.
                            val uri = payBean.dataMap?.orderInfo
                            val intent = Intent("android.intent.action.VIEW", Uri.parse(uri))
                            ActivityUtils.getTopActivity().startActivity(intent)
                            AppConfigStore.aliPayStarted = true
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            payCallback?.checkClient(request, false)
                        }
                    } else {
                        // The second-argument lambda calls startPayTask, and so does the
                        // fourth-argument callback when its flag is true; a false flag sends
                        // nothing to the listeners.
                        ActivityStarter.startActivity(
                            MainActivity::class.java,
                            {
                                startPayTask(payBean, payCallback, request)
                            },
                            null,
                            {
                                if (it) {
                                    startPayTask(payBean, payCallback, request)
                                }
                            },
                        )
                    }
                } else {
                    showPayDialog(request.payParamsStr, request.payMethod)
                }
            }
        }
    }

    /**
     * Runs payV2 on Dispatchers.IO inside a fresh MainScope, so the blocking SDK call stays off
     * the main thread, then maps its answer to at most one listener call on Main.
     */
    private fun startPayTask(
        bean: PayParamBean?,
        listener: PayCallback?,
        request: PayRequest,
    ) {
        MainScope().launch {
            flow {
                val orderInfo: String? = bean?.dataMap?.orderInfo
                val result = payV2(ActivityUtils.getTopActivity(), orderInfo)
                emit(result)
            }.catch { e ->
                withContext(Dispatchers.Main) {
                    LogUtils.e("wwwwwwwww" + e.message)
                    listener?.payFailed(request)
                }
            }.flowOn(Dispatchers.IO).collect {
                withContext(Dispatchers.Main) {
                    // A missing resultStatus defaults to "0", which matches no case and so is
                    // reported as payFailed.
                    val state = it["resultStatus"] ?: "0"
                    when (state) {
                        "9000" -> {
                            //9000	订单支付成功
                            listener?.paySuccess(request)
                        }

                        "5000" -> return@withContext//5000	重复请求
                        "6001" -> {
                            //6001	用户中途取消
                            listener?.payCancel(request)
                        }

                        else -> {
                            //其余状态均按支付失败处理
                            listener?.payFailed(request)
                        }
                    }
                }
            }
        }
    }

}
