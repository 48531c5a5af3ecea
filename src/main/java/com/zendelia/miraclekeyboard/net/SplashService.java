package com.zendelia.miraclekeyboard.net;

import com.zendelia.miraclekeyboard.bean.SplashInfoBean;
import com.zendelia.miraclekeyboard.bean.WaitPayData;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * bindSceneType is a plain int, so it is always sent; callers decide its value. getSystemCode
 * places code into the URL path, and Retrofit URL-encodes it there. A null styleless Map in
 * getSystemCodeList is not allowed, and neither are null keys or values.
 */
public interface SplashService {

    /**
     * 获取闪屏页/弹窗信息
     */
    @Nullable

    @GET("major/user/device/base/screen/view")
    Object getSplash(@Query("bindSceneType") int type,
                     @NotNull Continuation<? super BaseResponse<SplashInfoBean>> continuation);

    /**
     * 上传cid
     */
    @Nullable

    @POST("major/user/device/bind/getui/cid")
    Object bindCid(@Query("cid") @NotNull String cid, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 上传激活通知设置状态
     */
    @Nullable

    @POST("major/user/device/updateActivateNotice")
    Object updateActivateNotice(@Query("activateNotice") int activateNotice, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 上传oAID
     */
    @Nullable
    @GET("major/user/device/oaid/callback")
    Object bindOaid(@NotNull Continuation<? super BaseResponse<String>> continuation);

    /**
     * 上传头条id
     */
    @Nullable

    @GET("major/user/device/base/bind/toutiao")
    Object bindToutiao(@NotNull Continuation<? super BaseResponse<String>> continuation);

    /**
     * 获取待支付订单
     */
    @Nullable

    @GET("major/membershipOrder/waitPayOrder")

    Object getWaitPayOrder(@NotNull Continuation<? super BaseResponse<WaitPayData>> continuation);

    /**
     * 上传设备信息
     */
    @Nullable

    @GET("major/user/device/base/screen/bind/v2")
    Object bindDevice(@Query("bindSceneType") int sceneType,
                      @NotNull Continuation<? super BaseResponse<String>> continuation);

    /**
     * This requests major/user/offLine and returns Unit, so the response body is ignored. HTTP
     * errors still reach the caller through the coroutine as exceptions.
     */
    @Nullable

    @GET("major/user/offLine")

    Object onLinePlay(@NotNull Continuation<? super Unit> continuation);

    /**
     * 获取渠道参数
     */
    @Nullable

    @GET("major/system/param/channel/{code}")
    Object getSystemCode(@Path("code") @NotNull String code, @NotNull Continuation<? super BaseResponse<Boolean>> continuation);

    /**
     * 获取系统参数列表
     */
    @Nullable

    @GET("major/system/param/list")
    Object getSystemCodeList(@QueryMap @NotNull Map<String, Object> map,
                             @NotNull Continuation<? super BaseResponse<Object>> continuation);
}
