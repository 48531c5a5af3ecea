package com.zendelia.miraclekeyboard.net;

import com.zendelia.miraclekeyboard.bean.DeviceInfo;
import com.zendelia.miraclekeyboard.bean.UserAdRightsEntity;
import com.zendelia.miraclekeyboard.bean.UserVipStatusEntity;
import com.zendelia.miraclekeyboard.bean.UserWithoutLoginEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface UserService {

    /**
     * 获取设备信息
     */
    @Nullable

    @GET("major/chat/deviceInfo")

    Object getDeviceInfo(@NotNull Continuation<? super BaseResponse<DeviceInfo>> continuation);

    /**
     * 上传单张图片
     */
    @Nullable

    @Headers({"no_encrypt: true"})
    @Multipart
    @POST("major/upload/image")
    Object uploadImg(@Part @NotNull MultipartBody.Part image,
                     @NotNull Continuation<? super BaseResponse<String>> continuation);

    /**
     * 上传多张图片
     */
    @Nullable

    @Headers({"no_encrypt: true"})
    @Multipart
    @POST("major/upload/image")
    Object uploadMultiImg(@Part @NotNull List<MultipartBody.Part> image,
                          @NotNull Continuation<? super BaseResponse<List<String>>> continuation);

    /**
     * 查询广告权益
     */
    @Nullable

    @GET("major/user/advertising/rights/detail")
    Object getUserAdRights(@NotNull Continuation<? super BaseResponse<UserAdRightsEntity>> continuation);

    /**
     * 获取vip状态
     */
    @Nullable

    @GET("major/membershipOrder/userState")
    Object getUserVipStatus(@NotNull Continuation<? super BaseResponse<UserVipStatusEntity>> continuation);

    /**
     * 获取vip状态（未登录）
     */
    @Nullable

    @GET("major/user/userCenter")
    Object getUserVipStatusWithoutLogin(@NotNull Continuation<? super BaseResponse<UserWithoutLoginEntity>> continuation);

    /**
     * 获取不同场景的示例图地址
     * @param from 场景
     */
    @Nullable

    @GET("major/aiChat/getSelfUrls/{from}")
    Object getSampleUrl(@Path("from")int from,
                                      @NotNull Continuation<? super BaseResponse<List<String>>> continuation);
}
