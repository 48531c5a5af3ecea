package com.zendelia.miraclekeyboard.utils.pay.core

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
    override fun intercept(chain: PayInterceptor.InterceptorChain) {
        if (chain.request.payMethod != 2) {
            chain.proceed(chain.request)
        } else {
            val request = chain.request
            val payBean = request.payParams
            val payCallback = chain.call
            if (request.payMethod == 2) {
                if (payBean != null && payBean.appPay == true) {
                    if (payBean.isSign == true) {
                        try {
                            val uri = payBean.dataMap?.orderInfo
                            val intent = Intent("android.intent.action.VIEW", Uri.parse(uri))
                            ActivityUtils.getTopActivity().startActivity(intent)
                            AppConfigStore.aliPayStarted = true
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            payCallback?.checkClient(request, false)
                        }
                    } else {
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

    private fun startPayTask(
        bean: PayParamBean?,
        listener: PayCallback?,
        request: PayRequest,
    ) {
        MainScope().launch {
            flow {
                val alipay = PayTask(ActivityUtils.getTopActivity())
                val orderInfo: String? = bean?.dataMap?.orderInfo
                val result = alipay.payV2(orderInfo, true)
                emit(result)
            }.catch { e ->
                withContext(Dispatchers.Main) {
                    LogUtils.e("wwwwwwwww" + e.message)
                    listener?.payFailed(request)
                }
            }.flowOn(Dispatchers.IO).collect {
                withContext(Dispatchers.Main) {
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
