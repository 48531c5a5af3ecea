package com.zendelia.miraclekeyboard.net;

import com.zendelia.miraclekeyboard.bean.ChatStyleEntity;
import com.zendelia.miraclekeyboard.bean.CheckDayEntity;
import com.zendelia.miraclekeyboard.bean.HomeNavBean;
import com.zendelia.miraclekeyboard.bean.HotStyleItem;
import com.zendelia.miraclekeyboard.bean.IntimacyBean;
import com.zendelia.miraclekeyboard.bean.LoginDataBean;
import com.zendelia.miraclekeyboard.bean.PayInterceptInfoBean;
import com.zendelia.miraclekeyboard.bean.SystemStyleBean;
import com.zendelia.miraclekeyboard.bean.UpdateDataBean;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface HomePageService {

    /**
     * 获取导航栏
     */
    @Nullable

    @GET("major/banner/bottomBanner")
    Object getHomeBottom(@NotNull Continuation<? super BaseResponse<List<HomeNavBean>>> continuation);


    /**
     *  获取验证码
     */

    @Nullable

    @POST("major/login/send/sms/code")
    Object getCode(@Query("mobileNo") @NotNull String phone,
                   @NotNull Continuation<? super BaseResponse<String>> continuation);

    /**
     *   登录
     */
    @Nullable

    @POST("major/login/sms")
    Object postLogin(@QueryMap @NotNull Map<String, Object> value,
                     @NotNull Continuation<? super BaseResponse<LoginDataBean>> continuation);


    /**
     * Deletion is sent as a GET even though it changes state. The style id is required and must
     * not be null.
     */
    @Nullable

    @GET("major/userMessageStyle/deleteMessageStyle")
    Object deleteUserStyle(@Query("userMessageStyleId")@NotNull String userMessageStyleId,@NotNull Continuation<? super BaseResponse<Object>> continuation);

    /**
     * The new order is sent as query parameters built from the map. Their order follows the map's
     * iteration order.
     */
    @Nullable

    @POST("major/userMessageStyle/sort/v2")

    Object saveStyleSort(@QueryMap@NotNull Map<String, Object> map,@NotNull Continuation<? super BaseResponse<Object>> continuation);

    /**
     *  wx登录
     */
    @Nullable

    @POST("major/login/wx")
    Object wxLogin(@QueryMap @NotNull Map<String, Object> value,
                   @NotNull Continuation<? super BaseResponse<LoginDataBean>> continuation);

    /**
     * 获取热门风格
     */
    @Nullable

    @Headers({"no_encrypt: true"})
    @GET("major/userMessageStyle/hot")
    Object getHotStyle(@Query("sex")@Nullable String sex,
                       @NotNull Continuation<? super BaseResponse<List<HotStyleItem>>> continuation);

    /**
     * Sent unencrypted. A null sex leaves the sex parameter out entirely.
     */
    @Nullable
    @Headers({"no_encrypt: true"})
    @GET("major/userMessageStyle/listSystemMessageStyle")
    Object getSystemStyle(@Query("sex")@Nullable String sex,
                      @NotNull Continuation<? super BaseResponse<List<SystemStyleBean>>> continuation);

    /**
     * This reads the v2 path of the chat style list, while ImeService.getChatStyleV3 reads the v3
     * path. Sent unencrypted, and a null sex is left out.
     */
    @Nullable
    @Headers({"no_encrypt: true"})
    @GET("major/chat/messageStyle/list/v2")
    Object getChatStyle(@Query("sex")@Nullable String sex,
                        @NotNull Continuation<? super BaseResponse<List<ChatStyleEntity>>> continuation);

    /**
     * 获取权限
     */
    @Nullable

    @GET("major/user/authorization/window")
    Object getPermission(@NotNull Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 是否显示引导支付弹窗
     */
    @Nullable

    @GET("major/membershipOrder/guidedPayment")
    Object getGuidePayDialogShow(@NotNull Continuation<? super BaseResponse<Boolean>> continuation);

    /**
     * 获取用户亲密值
     */
    @Nullable

    @GET("major/user/getEmotionalState")
    Object getIntimacy(@NotNull Continuation<? super BaseResponse<IntimacyBean>>continuation);

    /**
     * 检查更新
     */
    @Nullable

    @GET("major/version")

    Object checkUpdate(@NotNull Continuation<? super BaseResponse<UpdateDataBean>> continuation);


    /**
     * 获取域名
     */
    @Nullable

    @GET("sale/domain/list")
    Object getDomain(@NotNull Continuation<? super BaseResponse<List<String>>> continuation);

    /**
     * 获取键盘权限
     */
    @Nullable

    @GET("major/user/authorization/keyboard")

    Object getPermissionKeyboard(@NotNull Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 获取签到天数
     */
    @Nullable
    @GET("major/checkInRecords/checkedDay")
    Object checkedDay(@NotNull Continuation<? super BaseResponse<CheckDayEntity>> continuation);

    /**
     * 添加系统风格
     */
    @Nullable

    @GET("major/userMessageStyle/addSystemMessageStyle")
    Object addSystemStyle(@Query("systemMessageStyleId") @NotNull String styleId,
                          @NotNull Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 获取权限支付拦截信息
     */
    @Nullable

    @GET("major/membershipOrder/surplus/intercept/time")
    Object getPayInterceptInfo(@NotNull Continuation<? super BaseResponse<PayInterceptInfoBean>> continuation);

    /**
     * 一键登录
     */
    @Nullable

    @POST("major/login/onclick/login")
    Object oneKeyLogin(@QueryMap @NotNull Map<String, Object> map,
                       @NotNull Continuation<? super BaseResponse<LoginDataBean>> continuation);
}
