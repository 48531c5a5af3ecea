/*
 * Holds the main screen's state as LiveData and fills it from network calls for update info,
 * pending orders, bottom navigation, hot styles, VIP status and activity packages. Most loaders
 * pass a suspend call to the base request helper with a result lambda and a fallback lambda, so
 * observers or callbacks get the data or null. Loading the bottom navigation then chains into the
 * logged-in or the logged-out status load. Two private flags, set by the screen, decide whether
 * checkPopup may show the activity popup.
 */
package com.zendelia.miraclekeyboard.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.frame.basic.base.utils.SpUtils
import com.zendelia.miraclekeyboard.bean.ActivityPackageEntity
import com.zendelia.miraclekeyboard.bean.CheckDayEntity
import com.zendelia.miraclekeyboard.bean.HomeNavBean
import com.zendelia.miraclekeyboard.bean.HotStyleItem
import com.zendelia.miraclekeyboard.bean.UpdateDataBean
import com.zendelia.miraclekeyboard.bean.UserVipStatusEntity
import com.zendelia.miraclekeyboard.bean.UserWithoutLoginEntity
import com.zendelia.miraclekeyboard.bean.VipPriceBean
import com.zendelia.miraclekeyboard.bean.WaitPayData
import com.zendelia.miraclekeyboard.net.ApiClient
import com.zendelia.miraclekeyboard.net.BaseViewModel
import com.zendelia.miraclekeyboard.net.unwrapOrThrow
import com.zendelia.miraclekeyboard.utils.isLoggedIn
import config.AiKeys
import config.AiPageConfig
import tab.TabType
import toast.ToastUtils
import kotlinx.coroutines.async
import config.AppConfigStore

class MainViewmodel : BaseViewModel() {

    val hotStyles = MutableLiveData<List<HotStyleItem>>()
    val updateData = MutableLiveData<UpdateDataBean>()
    val waitPayData = MutableLiveData<WaitPayData>()
    val vipStatus =
        MutableLiveData<Pair<UserVipStatusEntity?, CheckDayEntity?>>()
    val activityPackage = MutableLiveData<ActivityPackageEntity?>()
    val userWithoutLogin = MutableLiveData<UserWithoutLoginEntity?>()
    val navList = MutableLiveData<List<HomeNavBean>>()

    var enabled = false

    /** 按 tab 码跳转后不再弹活动弹窗 */
    private var needShowPopup = true

    /** 主场景（首推）弹窗正在展示 */
    private var primaryScene = false

    fun setNeedShowPopup(need: Boolean) {
        needShowPopup = need
    }

    fun setPrimaryScene(primary: Boolean) {
        primaryScene = primary
    }

    /**
     * 活动弹窗检查：不需要弹时直接 close；否则 show 后加载该场景的活动套餐（[activityPackage]），加载完 close。
     */
    fun checkPopup(type: Int, show: () -> Unit, close: () -> Unit) {
        // When popups are suppressed or the primary-scene popup is showing, close runs without
        // show. Otherwise show runs first, and close becomes the finish callback of
        // loadActivityPackage, which invokes it on each of its paths.
        if (!needShowPopup || primaryScene) {
            close()
            return
        }
        show()
        loadActivityPackage(type, {}, close)
    }

    /** 挽留（拦截）会员套餐 */
    fun loadInterceptVipPrice(result: (model: VipPriceBean?) -> Unit) {
        // The fallback passes null, so the caller gets a callback whether or not the request
        // succeeds.
        request({ ApiClient.payService.interceptorVipPackage() }, { result.invoke(it) }) { result.invoke(null) }
    }


    fun addHotStyle(id: Int?) {
        // The list is reloaded only if unwrapOrThrow did not throw, so hotStyles then includes the
        // added style.
        launchRequest({
            ApiClient.homePageService.addSystemStyle(id.toString()).unwrapOrThrow()
            ToastUtils.show("")
            loadHotStyles()
        })
    }

    fun checkUpdate(finish: () -> Unit) {
        request({ ApiClient.homePageService.checkUpdate() }, {
            updateData.value = it
            finish.invoke()
        }, {
            // Failure still posts null and calls finish, so the caller's flow continues.
            updateData.value = null
            finish.invoke()
        })
    }

    fun loadWaitPayOrder() {
        request({ ApiClient.splashService.getWaitPayOrder() }, { waitPayData.value = it }, {
            waitPayData.value = null
        })
    }

    fun loadUserWithoutLogin() {

        request({ ApiClient.userService.getUserVipStatusWithoutLogin() }, {
            userWithoutLogin.value = it
        }) { }
    }

    fun loadActivityPackage(type: Int, showLoading: () -> Unit, finish: () -> Unit) {
        val count = SpUtils.getInt(AiKeys.mainShownKey(), 0)
        LogUtils.e("主次推已展示次数---->$count")
        // Only equality stops the load: with a limit of 3 and a stored count of 3, finish runs and
        // no request is made.
        if (count == AppConfigStore.firstPrimarySecondaryLimit) {
            finish.invoke()
            return
        }
        // && binds tighter than ||, so type 1 loads only while the permission tip is unshown, type
        // 2 only while the web tip is unshown, and any other type goes straight to finish.
        if (type == 1 && !AiPageConfig.hasShownPermissionTip() ||
            type == 2 && !AiPageConfig.hasShownWebTip()
        ) {
            request({
                // showLoading sits inside the request block, so it fires only when the network
                // call is about to start.
                showLoading.invoke()
                ApiClient.payService.activityPackage(type, 1, 2)
            }, { entity ->
                LogUtils.e("当前的type--->$type")
                activityPackage.value = entity
                finish.invoke()
            }, {
                finish.invoke()
            })
        } else {
            finish.invoke()
        }
    }

    fun loadHomeNav() {
        request({ ApiClient.homePageService.getHomeBottom() }, {
            // A null list falls back to a single home tab, and then the status load is chosen by
            // login state.
            navList.value = it ?: arrayListOf(HomeNavBean(TabType.HOME_PAGE.code, "", 0))
            if (isLoggedIn()) {
                loadVipStatus()
            } else {
                loadUserWithoutLogin()
            }
        }) {
            // Failure posts the same one-tab fallback, but no status load follows.
            navList.value = arrayListOf(HomeNavBean(TabType.HOME_PAGE.code, "", 0))
        }
    }

    fun loadHotStyles() {
        request({ ApiClient.homePageService.getHotStyle(SpUtils.getString("sex", "")) }, { hotStyles.value = it }) {
            hotStyles.value = null
        }
    }

    fun loadVipPrice(result: (model: VipPriceBean?) -> Unit) {
        request({ ApiClient.payService.payList() }, { result.invoke(it) }) { result.invoke(null) }
    }

    fun loadUserId(result: (model: String?) -> Unit) {
        if (isLoggedIn())
            // Logged-out users and failed loads both get an empty string, while a successful load
            // with a null entity yields null.
            request({ intimacyLoader() }, { result.invoke(it?.intimacyText) }) {
                result.invoke("")
            }
        else {
            result.invoke("")
        }
    }

    private fun loadVipStatus() {
        launchRequest({
            // Both calls start concurrently and are unwrapped only after both finish, so one pair
            // is posted. A throw from either call goes to onError, which posts a pair of nulls.
            val vipStatusAsync = async { ApiClient.userService.getUserVipStatus() }
            val checkDay = async { ApiClient.homePageService.checkedDay() }
            vipStatus.value = vipStatusAsync.await().unwrapOrThrow() to checkDay.await().unwrapOrThrow()
        }, onError = { vipStatus.value = null to null })
    }
}
