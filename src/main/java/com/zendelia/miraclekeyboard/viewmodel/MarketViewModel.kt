/*
 * Keeps the system style list in LiveData and changes it through the home page service. Adding or
 * deleting a style reloads the list on success, so observers of styles see the new state. Adding
 * needs a logged-in user; otherwise only a toast is shown.
 */
package com.zendelia.miraclekeyboard.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zendelia.miraclekeyboard.bean.SystemStyleBean
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.net.BaseViewModel
import com.zendelia.miraclekeyboard.net.unwrapOrThrow
import com.zendelia.miraclekeyboard.utils.getSex
import com.zendelia.miraclekeyboard.utils.isLoggedIn
import toast.ToastUtils

/**
 * 应用市场
 */
class MarketViewModel : BaseViewModel() {
    /**
     * Written only by loadStyles, and replaced whole on each load.
     */
    val styles = MutableLiveData<List<SystemStyleBean?>?>()

    /**
     * 添加系统风格
     */
    fun addStyle(styleId: Int?) {
        if (isLoggedIn()) {
            launchRequest({
                val apiService = ApiClient.homePageService
                // If unwrapOrThrow throws, the block stops, so the reload and the toast run only
                // after a successful add.
                apiService.addSystemStyle(styleId.toString()).unwrapOrThrow()
                //更新数据
                loadStyles()
                ToastUtils.show("")
            })
        } else {
            ToastUtils.show("")
        }
    }

    /**
     * complete is called on both success and error, and only success reloads the list.
     */
    fun deleteStyle(id: String, onSuccess: () -> Unit, complete: () -> Unit) {
        request(
                call = {
                    ApiClient.homePageService.deleteUserStyle(id)
                },
                onSuccess = {
                    onSuccess()
                    complete()
                    //更新数据
                    loadStyles()
                },
                onError = {
                    ToastUtils.show(it)
                    complete()
                }
        )
    }

    fun loadStyles() {
        launchRequest({
            styles.value = ApiClient.homePageService.getSystemStyle(getSex()).unwrapOrThrow()
        })
    }
}
