/*
 * Wraps the input method's network calls in callback-style functions, so callers never deal with
 * coroutines. Most functions pass a suspend lambda that calls an ApiClient service to
 * launchRequest or requestAll, along with a success callback and usually a failure callback that
 * either shows the message as a toast or reports null or an empty list. Three functions instead
 * launch on a fresh MainScope, fetch on Dispatchers.IO and switch to Dispatchers.Main before
 * calling back, with a CoroutineExceptionHandler that reports null if a call throws. No state is
 * kept between calls, and the stored "sex" preference is read again on each style or greeting
 * request.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.frame.basic.base.ktx.gson
import com.zendelia.miraclekeyboard.bean.AnswerEntity
import com.zendelia.miraclekeyboard.bean.ChatStyleEntity
import com.zendelia.miraclekeyboard.bean.DeviceInfo
import com.zendelia.miraclekeyboard.bean.LatestVoiceBean
import com.zendelia.miraclekeyboard.bean.PayParamBean
import com.zendelia.miraclekeyboard.bean.SayHiEntity
import com.zendelia.miraclekeyboard.bean.UserAdRightsEntity
import com.zendelia.miraclekeyboard.bean.UserVipStatusEntity
import com.zendelia.miraclekeyboard.bean.VipPriceBean
import com.zendelia.miraclekeyboard.bean.VoiceCreate
import com.zendelia.miraclekeyboard.bean.VoiceTempBean
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.net.BaseResponse
import com.frame.basic.base.utils.SpUtils
import com.zendelia.miraclekeyboard.utils.launchRequest
import com.zendelia.miraclekeyboard.utils.requestAll
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import toast.ToastUtils

object ImeRemoteRepository {

    /**
     * withoutLogin picks the endpoint. On success the caller gets the response data both parsed as
     * PayParamBean and as its raw JSON string. On failure only a toast is shown and result is not
     * called.
     */
    fun invokePay(
        withoutLogin: Boolean,
        params: Map<String, Any>,
        result: (Pair<PayParamBean, String>?) -> Unit
    ) = launchRequest({
        val invokePay = if (!withoutLogin) {
            ApiClient.payService.invokePay(params)
        } else {
            ApiClient.payService.invokePayWithoutLogin(params)
        }
        // Code and msg are copied unchanged, so launchRequest judges success from the original
        // response. The data is serialised to JSON and parsed back into PayParamBean, which
        // converts whatever type the service returned.
        BaseResponse(
            code = invokePay.code,
            data = Pair(
                gson
                    .fromJson(gson.toJson(invokePay.data), PayParamBean::class.java),
                gson.toJson(invokePay.data)
            ),
            msg = invokePay.msg
        )
    }, {
        result(it)
    }, { msg, _ ->
        ToastUtils.show(msg)
    })

    /**
     * Unlike getVipPrices, this never shows a toast. Both an unsuccessful response and a thrown
     * exception reach the caller as result(null).
     */
    fun getVipPrice(result: (VipPriceBean?) -> Unit) = MainScope().launch(CoroutineExceptionHandler { _, _ ->
        result(null)
    }) {
        val priceBean = withContext(Dispatchers.IO) {
            ApiClient.payService.payList()
        }
        withContext(Dispatchers.Main) {
            if (priceBean.isSuccess) {
                result(priceBean.data)
            } else {
                result(null)
            }
        }
    }

    fun getVipPrices(result: (VipPriceBean?) -> Unit) = launchRequest({
        ApiClient.payService.payList()
    }, {
        result(it)
    }, { msg, _ ->
        ToastUtils.show(msg)
    })

    /**
     * Null data becomes an empty list. No failure callback is passed here.
     */
    fun getVoiceTemplates(result: (List<VoiceTempBean>) -> Unit) = launchRequest({
        ApiClient.chatService.getVoiceTemplate()
    }, {
        result(it ?: emptyList())
    })

    /**
     * Failure is reported as result(null), the same value as a successful response with null data.
     */
    fun createVoice(id: Int?, content: String?, result: (VoiceCreate?) -> Unit) =
        launchRequest({
            ApiClient.chatService.createVoice(id, content)
        }, {
            result(it)
        }, { _, _ -> result(null) })

    fun getUserVipStatus(result: (UserVipStatusEntity?) -> Unit) = launchRequest({
        ApiClient.userService.getUserVipStatus()
    }, {
        result(it)
    }, { msg, _ ->
        ToastUtils.show(msg)
    })

    fun requestAnswer(
        keyword: String?,
        keyWordStyleId: String?,
        secondStyleId: String?,
        onPopupDismiss: () -> Unit,
        onSuccess: (AnswerEntity?) -> Unit,
        onPaymentRequired: () -> Unit
    ) = launchRequest({
        // Uses the logged-in answer endpoint. The failure message is not shown to the user.
        ApiClient.chatService.getAnswer(keyword, keyWordStyleId, secondStyleId)
    }, {
        onPopupDismiss()
        onSuccess(it)
    }, { msg, code ->
        onPopupDismiss()
        // Error code 60001 is the only failure that triggers onPaymentRequired(); onPopupDismiss()
        // runs on every outcome, so callers can stop a loading state whether or not payment is
        // requested.
        if (code == 60001) {
            onPaymentRequired()
        }

    })

    /**
     * requestAll runs both calls, and the mapper keeps only each response's data, in list order.
     * The success callback casts by position, so index 0 must stay the VIP status and index 1 the
     * ad rights. Reordering the list breaks the casts.
     */
    fun getVipAndAdRights(result: (Pair<UserVipStatusEntity?, UserAdRightsEntity?>?) -> Unit) =
        requestAll(listOf(
            {
                ApiClient.userService.getUserVipStatus()
            },
            { ApiClient.userService.getUserAdRights() }
        ), { it.map { response -> response.data } }, {
            result(
                Pair(
                    it.first() as UserVipStatusEntity?,
                    it[1] as UserAdRightsEntity?
                )
            )
        }, { msg, _ ->
            ToastUtils.show(msg)
        })

    /**
     * As in getVipAndAdRights, index 0 is cast to DeviceInfo and index 1 to the Boolean from
     * checkBindOrder, so the list order must match the casts.
     */
    fun getDeviceInfo(result: (Pair<DeviceInfo?, Boolean?>?) -> Unit) =
        requestAll(listOf(
            {
                ApiClient.userService.getDeviceInfo()
            },
            {
                ApiClient.payService.checkBindOrder()
            }
        ), { it.map { response -> response.data } }, {
            result(
                Pair(
                    it.first() as DeviceInfo?,
                    it[1] as Boolean?
                )
            )
        }, { msg, _ ->
            ToastUtils.show(msg)
        })

    fun requestAnswerWithOptions(
        keyword: String?,
        keyWordStyleId: String?,
        secondStyleId: String?,
        secondStyleType: Int?,
        options: String?,
        onPopupDismiss: () -> Unit,
        onSuccess: (AnswerEntity?) -> Unit,
        onPaymentRequired: () -> Unit
    ) = launchRequest({
        // Uses the not-logged-in endpoint and also sends secondStyleType and options. The error
        // message is ignored.
        ApiClient.chatService.getAnswerWithNotLogin(keyword, keyWordStyleId, secondStyleId, secondStyleType, options)
    }, {
        onPopupDismiss()
        onSuccess(it)
    }, { _, code ->
        onPopupDismiss()
        // Same rule as requestAnswer: onPopupDismiss() always runs, and onPaymentRequired() only
        // when the error code is 60001.
        if (code == 60001) {
            onPaymentRequired()
        }
    })

    /**
     * The data is passed on whatever the response status. Only a thrown exception forces null.
     * checkBindOrder below calls the same endpoint but shows a toast on failure.
     */
    fun checkPayState(result: (Boolean?) -> Unit) = MainScope().launch(CoroutineExceptionHandler { _, _ ->
        result(null)
    }) {
        val priceBean = withContext(Dispatchers.IO) {
            ApiClient.payService.checkBindOrder()
        }
        withContext(Dispatchers.Main) {
            result(priceBean.data)
        }
    }

    /**
     * The two requests run one after the other, so the second starts only when the first returns.
     * An exception in either reports (null, null).
     */
    fun getBooleanPair(result: (Boolean?, Boolean?) -> Unit) =
        MainScope().launch(CoroutineExceptionHandler { _, _ ->
            result(null, null)
        }) {
            val systemCode = withContext(Dispatchers.IO) {
                ApiClient.splashService.getSystemCode("KEYBOARD_VOICE_CHANGE")
            }
            val defaultImeTab = withContext(Dispatchers.IO) {
                ApiClient.chatService.getVoiceImeSort()
            }
            withContext(Dispatchers.Main) {
                // The second value is true only when defaultChoose is exactly 1. If defaultChoose
                // is 0, or the data is null, the value is false, not null.
                result(systemCode.data, defaultImeTab.data?.defaultChoose == 1)
            }
        }

    fun getSayHiList(result: (List<SayHiEntity>?) -> Unit) = launchRequest({
        // The "sex" preference is read on each call and defaults to an empty string. A null list
        // becomes an empty list.
        ApiClient.imeService.getSayHiStyleV2(SpUtils.getString("sex", ""))
    }, {
        result(it ?: emptyList())
    }, { msg, _ ->
        ToastUtils.show(msg)
    })

    /**
     * The callback takes no arguments, and the response data is discarded.
     */
    fun submitVoiceTemplate(id: String?, style: Int?, result: () -> Unit) =
        launchRequest({
            ApiClient.imeService.updateNewFlag(id, style)
        }, {
            result()
        })

    /**
     * The caller always receives a list: empty for null data and also on failure.
     */
    fun getLatestVoices(result: (List<LatestVoiceBean>) -> Unit) = launchRequest({
        ApiClient.chatService.getLastVoice()
    }, {
        result(it ?: emptyList())
    }, { _, _ ->
        result(emptyList())
    })

    /**
     * The nullable list is passed on as is, unlike in getSayHiList, so callers must handle null.
     */
    fun getChatStyles(result: (List<ChatStyleEntity>?) -> Unit) = launchRequest({
        ApiClient.imeService.getChatStyleV3(SpUtils.getString("sex", ""))
    }, {
        result(it)
    }, { msg, _ ->
        ToastUtils.show(msg)
    })

    fun checkBindOrder(result: (Boolean?) -> Unit) = launchRequest({
        ApiClient.payService.checkBindOrder()
    }, {
        result(it)
    }, { msg, _ ->
        ToastUtils.show(msg)
    })

    fun getChatStylesForScene(result: (List<ChatStyleEntity>?) -> Unit) = launchRequest({
        // Same flow as getChatStyles but against the getLikeUseStyle endpoint, also keyed by the
        // stored "sex" value.
        ApiClient.imeService.getLikeUseStyle(SpUtils.getString("sex", ""))
    }, {
        result(it)
    }, { msg, _ ->
        ToastUtils.show(msg)
    })

}
