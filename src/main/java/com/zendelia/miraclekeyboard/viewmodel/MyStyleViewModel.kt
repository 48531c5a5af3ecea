/*
 * Runs the network calls for the user's chat styles: loading the list into observable LiveData,
 * deleting a style, saving a style's sort position and updating a flag. Each call goes through
 * BaseViewModel's request or launchRequest, and results come back through callbacks.
 */
package com.zendelia.miraclekeyboard.viewmodel

import androidx.collection.arrayMapOf
import androidx.lifecycle.MutableLiveData
import com.frame.basic.base.utils.SpUtils
import com.zendelia.miraclekeyboard.bean.ChatStyleEntity
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.net.BaseViewModel
import toast.ToastUtils

class MyStyleViewModel : BaseViewModel() {

    /**
     * Set to null when a load fails, so observers can tell a failure apart from an empty list.
     */
    val styles = MutableLiveData<List<ChatStyleEntity>?>()

    /**
     * complete is called in both the success and error callbacks, so callers can end a loading
     * state whichever way the call ends.
     */
    fun deleteStyle(id: String, onSuccess: () -> Unit, complete: () -> Unit) {
        request(
            call = { ApiClient.homePageService.deleteUserStyle(id) },
            onSuccess = {
                onSuccess()
                complete()
            },
            onError = {
                ToastUtils.show(it)
                complete()
            }
        )
    }

    fun loadChatStyles() {
        request(
            call = { ApiClient.homePageService.getChatStyle(SpUtils.getString("", "")) },
            onSuccess = { list -> styles.value = list },
            onError = { _ -> styles.value = null }
        )
    }

    /**
     * No callbacks are passed, so the result and any error are not handled here.
     */
    fun updateNewFlag(id: String?, type: Int?) {
        launchRequest({
            ApiClient.imeService.updateNewFlag(id, type)
        })
    }

    /**
     * @param index 当前的下标
     */
    fun saveStyleSort(id: String, index: Int, complete: () -> Unit) {
        // The id and index go into a single map sent as the request body, and complete is called
        // on both success and error.
        request(
            call = {
                ApiClient.homePageService.saveStyleSort(
                    arrayMapOf(
                        "" to id,
                        "index" to index
                    )
                )
            },
            onSuccess = {
                ToastUtils.show("")
                complete()
            },
            onError = {
                ToastUtils.show(it)
                complete()
            }
        )
    }
}
