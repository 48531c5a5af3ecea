/*
 * Backs a floating panel by calling ApiClient's chat, home page, user and pay services and posting
 * each result to its own LiveData for observers. Every request goes through BaseViewModel's
 * launchRequest or launchRequestWithComplete, and errors are shown with ToastUtils. The methods
 * share no state beyond these LiveData holders.
 */
package com.zendelia.miraclekeyboard.viewmodel

import androidx.lifecycle.MutableLiveData
import com.frame.basic.base.ktx.gson
import com.frame.basic.base.utils.SpUtils
import com.zendelia.miraclekeyboard.bean.AnswerEntity
import com.zendelia.miraclekeyboard.bean.ChatStyleEntity
import com.zendelia.miraclekeyboard.bean.PayParamBean
import com.zendelia.miraclekeyboard.bean.UserAdRightsEntity
import com.zendelia.miraclekeyboard.bean.UserVipStatusEntity
import com.zendelia.miraclekeyboard.bean.VipPriceBean
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.net.BaseViewModel
import com.zendelia.miraclekeyboard.net.unwrapOrThrow
import kotlinx.coroutines.async
import toast.ToastUtils

class FloatWindowViewModel : BaseViewModel() {
    private val _chatStyles = MutableLiveData<List<ChatStyleEntity>>()
    val chatStyles: MutableLiveData<List<ChatStyleEntity>> get() = _chatStyles

    private val _answer = MutableLiveData<AnswerEntity>()
    val answer: MutableLiveData<AnswerEntity> get() = _answer

    private val _vipPrice = MutableLiveData<VipPriceBean>()
    val vipPrice: MutableLiveData<VipPriceBean> get() = _vipPrice

    private val _vipStatusAndRights = MutableLiveData<Pair<UserVipStatusEntity, UserAdRightsEntity>>()
    val vipStatusAndRights: MutableLiveData<Pair<UserVipStatusEntity, UserAdRightsEntity>> get() = _vipStatusAndRights

    private val _payParam = MutableLiveData<Pair<PayParamBean, String>>()
    val payParam: MutableLiveData<Pair<PayParamBean, String>> get() = _payParam

    /**
     * A successful result posts its data to answer. The separate code 999 check calls pay and then
     * toasts the server message. onComplete runs in the second lambda and again in the error
     * lambda, which then toasts the error.
     */
    fun sendQuestion(question: String?, styleId: String?, onComplete: () -> Unit, pay: () -> Unit) {
        launchRequestWithComplete({
            val result = ApiClient.chatService.getAnswer(question, styleId, null)
            if (result.isSuccess) {
                _answer.value = result.data
            }
            // code 999 starts the pay flow
            if (result.code == 999) {
                pay()
                ToastUtils.show(result.msg)
            }
        }, { onComplete() }, {
            onComplete()
            ToastUtils.show(it)
        })
    }

    fun loadChatStyles() {
        launchRequest({
            // The stored "sex" value, or an empty string if none is saved, selects the styles;
            // unwrapOrThrow sends a failed response to onError, so chatStyles keeps its old value.
            _chatStyles.value = ApiClient.homePageService.getChatStyle(
                SpUtils.getString("sex", "")
            ).unwrapOrThrow()
        }, onError = {
            ToastUtils.show(it)
        })
    }

    fun requestPay(params: Map<String, Any>) {
        launchRequest({
            val invokePay = ApiClient.payService.invokePay(params).unwrapOrThrow()
            // Serializing invokePay and parsing the JSON back yields a typed PayParamBean; that
            // same JSON string is posted as the pair's second element.
            val bean: PayParamBean = gson.fromJson(gson.toJson(invokePay), PayParamBean::class.java)
            _payParam.value = Pair(bean, gson.toJson(invokePay))
        }, onError = {
            ToastUtils.show(it)
        })
    }

    /** Reloads the VIP status and ad rights the panel shows. */
    fun refresh() = loadUserStatus()

    fun loadUserStatus() {
        launchRequest({
            // ad rights are fetched and awaited before the vip status request starts
            val adRights = async {
                ApiClient.userService.getUserAdRights().unwrapOrThrow()
            }.await()
            val vipStatus = async {
                ApiClient.userService.getUserVipStatus().unwrapOrThrow()
            }.await()
            // Any throw from either call skips this post, so observers never see a half-updated
            // pair.
            _vipStatusAndRights.value = Pair(vipStatus, adRights)
        }, onError = { ToastUtils.show(it) })
    }

    fun loadPayList() {
        launchRequest({
            // Like the other loaders, a failed response leaves vipPrice unchanged and shows a
            // toast.
            _vipPrice.value = ApiClient.payService.payList().unwrapOrThrow()
        }, onError = {
            ToastUtils.show(it)
        })
    }
}
