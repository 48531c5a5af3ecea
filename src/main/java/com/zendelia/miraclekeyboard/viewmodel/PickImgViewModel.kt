/*
 * Backs an image-picking screen: it checks whether the user is a member, loads sample image URLs
 * and uploads a chosen file. For status it calls the logged-in or the anonymous endpoint,
 * depending on isLoggedIn(). Results reach either caller callbacks or observers of vipStatus and
 * imageUrls.
 */
package com.zendelia.miraclekeyboard.viewmodel

import androidx.lifecycle.MutableLiveData
import com.frame.basic.base.ktx.createPart
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.net.BaseViewModel
import com.zendelia.miraclekeyboard.net.unwrapOrThrow
import com.zendelia.miraclekeyboard.utils.isLoggedIn
import java.io.File
import kotlinx.coroutines.async
import toast.ToastUtils

class PickImgViewModel : BaseViewModel() {
    val vipStatus = MutableLiveData<Boolean>()
    val imageUrls = MutableLiveData<List<String>>()

    /**
     * Reports false on any request error and on a null response body, so the callback always gets
     * a definite answer.
     */
    fun checkVipStatus(isVip: (Boolean) -> Unit) {
        if (isLoggedIn()) {
            request(
                call = { ApiClient.userService.getUserVipStatus() },
                onSuccess = { isVip(it?.isVip() ?: false) },
                onError = { isVip(false) }
            )
        } else {
            request(
                call = { ApiClient.userService.getUserVipStatusWithoutLogin() },
                onSuccess = { isVip(it?.member == true) },
                onError = { isVip(false) },
            )
        }
    }

    fun loadSampleUrls(from: Int) {
        if (isLoggedIn()) {
            launchRequest({
                // Both requests start at once, but the status is awaited first; if unwrapping it
                // throws, imageUrls is not set in this run.
                val vipDeferred = async { ApiClient.userService.getUserVipStatus() }
                val imageDeferred = async { ApiClient.userService.getSampleUrl(from) }

                vipStatus.value = vipDeferred.await().unwrapOrThrow()?.isVip()
                imageUrls.value = imageDeferred.await().unwrapOrThrow()
            })
        } else {
            launchRequest({
                val vipDeferred = async { ApiClient.userService.getUserVipStatusWithoutLogin() }
                val imageDeferred = async { ApiClient.userService.getSampleUrl(from) }

                // Unlike the logged-in branch, which can post null, a null body here posts false.
                vipStatus.value = vipDeferred.await().unwrapOrThrow()?.member == true
                imageUrls.value = imageDeferred.await().unwrapOrThrow()
            })
        }
    }

    fun uploadImage(file: File?, success: (String) -> Unit) {
        // A null file shows a toast and sends no request.
        if (file == null) {
            ToastUtils.show("图片上传异常")
            return
        }
        request(
            call = {
                val requestImage = file.createPart("file")
                ApiClient.userService.uploadImg(requestImage)
            },
            onSuccess = { success(it ?: "") },
            onError = { ToastUtils.show(it) }
        )
    }
}
