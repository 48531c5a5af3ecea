/*
 * Declares the Retrofit suspend calls made around app start: splash or popup info and device
 * binding for a given scene type, push cid and notice-setting upload, oaid and toutiao binding,
 * the pending order, a call to major/user/offLine, and system parameters looked up by channel code
 * or by a query map.
 */
package com.zendelia.miraclekeyboard.net

import com.zendelia.miraclekeyboard.bean.SplashInfoBean
import com.zendelia.miraclekeyboard.bean.WaitPayData
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface SplashService {

    /**
     * 获取闪屏页/弹窗信息
     */
    @GET("major/user/device/base/screen/view")
    suspend fun getSplash(@Query("bindSceneType") type: Int): BaseResponse<SplashInfoBean>

    /**
     * 上传cid
     */
    @POST("major/user/device/bind/getui/cid")
    suspend fun bindCid(@Query("cid") cid: String): BaseResponse<Any>

    /**
     * 上传激活通知设置状态
     */
    @POST("major/user/device/updateActivateNotice")
    suspend fun updateActivateNotice(@Query("activateNotice") activateNotice: Int): BaseResponse<Any>

    /**
     * 上传oAID
     */
    @GET("major/user/device/oaid/callback")
    suspend fun bindOaid(): BaseResponse<String>

    /**
     * 上传头条id
     */
    @GET("major/user/device/base/bind/toutiao")
    suspend fun bindToutiao(): BaseResponse<String>

    /**
     * 获取待支付订单
     */
    @GET("major/membershipOrder/waitPayOrder")
    suspend fun getWaitPayOrder(): BaseResponse<WaitPayData>

    /**
     * 上传设备信息
     */
    @GET("major/user/device/base/screen/bind/v2")
    suspend fun bindDevice(@Query("bindSceneType") sceneType: Int): BaseResponse<String>

    /**
     * Returns Unit, so the response body is discarded. Only a failure comes back to the caller, as
     * an exception thrown from the suspend call.
     */
    @GET("major/user/offLine")
    suspend fun onLinePlay()

    /**
     * 获取渠道参数
     */
    @GET("major/system/param/channel/{code}")
    suspend fun getSystemCode(@Path("code") code: String): BaseResponse<Boolean>

    /**
     * 获取系统参数列表
     */
    @GET("major/system/param/list")
    suspend fun getSystemCodeList(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Any>
}
