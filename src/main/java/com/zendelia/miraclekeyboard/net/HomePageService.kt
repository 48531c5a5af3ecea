/*
 * Declares the Retrofit endpoints used by the home screen: bottom navigation, SMS, WeChat and
 * one-click login, the user's reply styles, permission and payment-guide flags, intimacy, the
 * version check, the domain list and check-in days. Each method is a suspend call whose reply is
 * wrapped in BaseResponse, with the payload type as its type argument. The interface does nothing
 * itself; it works only once Retrofit creates an implementation of it. The three login calls all
 * return LoginDataBean, so a caller can handle their results the same way.
 */
package com.zendelia.miraclekeyboard.net

import com.zendelia.miraclekeyboard.bean.ChatStyleEntity
import com.zendelia.miraclekeyboard.bean.CheckDayEntity
import com.zendelia.miraclekeyboard.bean.HomeNavBean
import com.zendelia.miraclekeyboard.bean.HotStyleItem
import com.zendelia.miraclekeyboard.bean.IntimacyBean
import com.zendelia.miraclekeyboard.bean.LoginDataBean
import com.zendelia.miraclekeyboard.bean.PayInterceptInfoBean
import com.zendelia.miraclekeyboard.bean.SystemStyleBean
import com.zendelia.miraclekeyboard.bean.UpdateDataBean
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface HomePageService {

    /**
     * 获取导航栏
     */
    @GET("major/banner/bottomBanner")
    suspend fun getHomeBottom(): BaseResponse<List<HomeNavBean>>

    /**
     *  获取验证码
     */
    @POST("major/login/send/sms/code")
    suspend fun getCode(@Query("mobileNo") phone: String): BaseResponse<String>

    /**
     *   登录
     */
    @POST("major/login/sms")
    suspend fun postLogin(@QueryMap value: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<LoginDataBean>

    /**
     * Deletes one of the user's styles through a GET request, with the id sent in the query string
     * as userMessageStyleId.
     */
    @GET("major/userMessageStyle/deleteMessageStyle")
    suspend fun deleteUserStyle(@Query("userMessageStyleId") userMessageStyleId: String): BaseResponse<Any>

    @POST("major/userMessageStyle/sort/v2")
    suspend fun saveStyleSort(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Any>

    /**
     *  wx登录
     */
    @POST("major/login/wx")
    suspend fun wxLogin(@QueryMap value: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<LoginDataBean>

    /**
     * 获取热门风格
     */
    @Headers("no_encrypt: true")
    @GET("major/userMessageStyle/hot")
    suspend fun getHotStyle(@Query("sex") sex: String?): BaseResponse<List<HotStyleItem>>

    @Headers("no_encrypt: true")
    @GET("major/userMessageStyle/listSystemMessageStyle")
    suspend fun getSystemStyle(@Query("sex") sex: String?): BaseResponse<List<SystemStyleBean>>

    /**
     * Uses the same query and header as the system-style call, but decodes ChatStyleEntity items
     * from the v2 chat style list.
     */
    @Headers("no_encrypt: true")
    @GET("major/chat/messageStyle/list/v2")
    suspend fun getChatStyle(@Query("sex") sex: String?): BaseResponse<List<ChatStyleEntity>>

    /**
     * 获取权限
     */
    @GET("major/user/authorization/window")
    suspend fun getPermission(): BaseResponse<Any>

    /**
     * 是否显示引导支付弹窗
     */
    @GET("major/membershipOrder/guidedPayment")
    suspend fun getGuidePayDialogShow(): BaseResponse<Boolean>

    /**
     * 获取用户亲密值
     */
    @GET("major/user/getEmotionalState")
    suspend fun getIntimacy(): BaseResponse<IntimacyBean>

    /**
     * 检查更新
     */
    @GET("major/version")
    suspend fun checkUpdate(): BaseResponse<UpdateDataBean>

    /**
     * 获取域名
     */
    @GET("sale/domain/list")
    suspend fun getDomain(): BaseResponse<List<String>>

    /**
     * 获取键盘权限
     */
    @GET("major/user/authorization/keyboard")
    suspend fun getPermissionKeyboard(): BaseResponse<Any>

    /**
     * 获取签到天数
     */
    @GET("major/checkInRecords/checkedDay")
    suspend fun checkedDay(): BaseResponse<CheckDayEntity>

    /**
     * 添加系统风格
     */
    @GET("major/userMessageStyle/addSystemMessageStyle")
    suspend fun addSystemStyle(@Query("systemMessageStyleId") styleId: String): BaseResponse<Any>

    /**
     * 获取权限支付拦截信息
     */
    @GET("major/membershipOrder/surplus/intercept/time")
    suspend fun getPayInterceptInfo(): BaseResponse<PayInterceptInfoBean>

    /**
     * 一键登录
     */
    @POST("major/login/onclick/login")
    suspend fun oneKeyLogin(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<LoginDataBean>
}
