/*
 * Declares the Retrofit suspend calls for membership purchase: check-in status, several package
 * lists that all decode into VipPriceBean, order creation for logged-in and logged-out users, a
 * check for an order that can still be paid, and activity packages by type, page and version.
 * Order creation sends its map as query parameters and returns an untyped payload.
 */
package com.zendelia.miraclekeyboard.net

import com.zendelia.miraclekeyboard.bean.ActivityPackageEntity
import com.zendelia.miraclekeyboard.bean.ClockVipStatus
import com.zendelia.miraclekeyboard.bean.VipPriceBean
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface PayService {

    /**
     * 查看打卡状态
     */
    @GET("major/membershipOrder/userIntercept")
    suspend fun getClockStatus(): BaseResponse<ClockVipStatus>

    /**
     * 打卡会员购买
     */
    @GET("major/membershipOrder/packageList/checkInMemberV2")
    suspend fun clockVipPackage(): BaseResponse<VipPriceBean>

    /**
     * 获取vip套餐
     */
    @GET("major/membershipOrder/packageList/v3")
    suspend fun payList(): BaseResponse<VipPriceBean>

    /**
     * Returns the package list for the keyboard intercept case. It has the same VipPriceBean shape
     * as the other package lists, so any screen that renders a VipPriceBean can show it.
     */
    @GET("major/membershipOrder/packageList/keyboard/intercept")
    suspend fun payInterceptPackage(): BaseResponse<VipPriceBean>

    /**
     * 发起支付
     */
    @POST("major/membershipOrder/doPay/v2")
    suspend fun invokePay(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Any>

    /**
     * 发起支付（未登录）
     */
    @POST("major/membershipOrder/doPay/withoutlogin")
    suspend fun invokePayWithoutLogin(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Any>

    /**
     * 获取拦截包
     */
    @GET("major/membershipOrder/uninstallCombo")
    suspend fun interceptorVipPackage(): BaseResponse<VipPriceBean>

    /**
     * 检测可发起支付的订单
     */
    @GET("major/membershipOrder/check/unbind")
    suspend fun checkBindOrder(): BaseResponse<Boolean>

    /**
     * 获取活动套餐数据
     */
    @GET("major/membershipOrder/activityPackage")
    suspend fun activityPackage(@Query("type") type: Int?, @Query("page") page: Int?
            , @Query("version") version: Int?): BaseResponse<ActivityPackageEntity>
}
