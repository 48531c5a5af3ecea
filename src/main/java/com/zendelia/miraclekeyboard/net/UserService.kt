/*
 * Declares the Retrofit suspend calls for user data: device info, ad rights, VIP status with and
 * without login, and sample image addresses for a scene number placed in the path. The single and
 * multiple image uploads both post multipart parts to the same path with the no_encrypt: true
 * header. The single call decodes a String payload and the multiple call a List<String>; the
 * caller must build each part as a MultipartBody.Part.
 */
package com.zendelia.miraclekeyboard.net

import com.zendelia.miraclekeyboard.bean.DeviceInfo
import com.zendelia.miraclekeyboard.bean.UserAdRightsEntity
import com.zendelia.miraclekeyboard.bean.UserVipStatusEntity
import com.zendelia.miraclekeyboard.bean.UserWithoutLoginEntity
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface UserService {

    /**
     * 获取设备信息
     */
    @GET("major/chat/deviceInfo")
    suspend fun getDeviceInfo(): BaseResponse<DeviceInfo>

    /**
     * 上传单张图片
     */
    @Headers("no_encrypt: true")
    @Multipart
    @POST("major/upload/image")
    suspend fun uploadImg(@Part image: MultipartBody.Part): BaseResponse<String>

    /**
     * 上传多张图片
     */
    @Headers("no_encrypt: true")
    @Multipart
    @POST("major/upload/image")
    suspend fun uploadMultiImg(@Part image: List<MultipartBody.Part>): BaseResponse<List<String>>

    /**
     * 查询广告权益
     */
    @GET("major/user/advertising/rights/detail")
    suspend fun getUserAdRights(): BaseResponse<UserAdRightsEntity>

    /**
     * 获取vip状态
     */
    @GET("major/membershipOrder/userState")
    suspend fun getUserVipStatus(): BaseResponse<UserVipStatusEntity>

    /**
     * 获取vip状态（未登录）
     */
    @GET("major/user/userCenter")
    suspend fun getUserVipStatusWithoutLogin(): BaseResponse<UserWithoutLoginEntity>

    /**
     * 获取不同场景的示例图地址
     * @param from 场景
     */
    @GET("major/aiChat/getSelfUrls/{from}")
    suspend fun getSampleUrl(@Path("from") from: Int): BaseResponse<List<String>>
}
