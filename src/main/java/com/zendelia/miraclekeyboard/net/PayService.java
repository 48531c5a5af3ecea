package com.zendelia.miraclekeyboard.net;

import com.zendelia.miraclekeyboard.bean.ActivityPackageEntity;
import com.zendelia.miraclekeyboard.bean.ClockVipStatus;
import com.zendelia.miraclekeyboard.bean.VipPriceBean;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Most package calls return the same VipPriceBean shape from different paths, so pick the path
 * that matches the screen. The payment calls send their map as query parameters, so null keys or
 * values must not be put in it. In activityPackage, any null argument is left out of the query.
 */
public interface PayService {

    /**
     * 查看打卡状态
     */
    @Nullable
    @GET("major/membershipOrder/userIntercept")
    Object getClockStatus(@NotNull Continuation<? super BaseResponse<ClockVipStatus>> continuation);

    /**
     * 打卡会员购买
     */
    @Nullable

    @GET("major/membershipOrder/packageList/checkInMemberV2")

    Object clockVipPackage(@NotNull Continuation<? super BaseResponse<VipPriceBean>> continuation);

    /**
     * 获取vip套餐
     */
    @Nullable

    @GET("major/membershipOrder/packageList/v3")
    Object payList(@NotNull Continuation<? super BaseResponse<VipPriceBean>> continuation);

    /**
     * This reads the keyboard/intercept package list. It has the same VipPriceBean shape as
     * payList.
     */
    @Nullable

    @GET("major/membershipOrder/packageList/keyboard/intercept")
    Object payInterceptPackage(@NotNull Continuation<? super BaseResponse<VipPriceBean>> continuation);

    /**
     * 发起支付
     */
    @Nullable

    @POST("major/membershipOrder/doPay/v2")
    Object invokePay(@QueryMap @NotNull Map<String, Object> map,
                     @NotNull Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 发起支付（未登录）
     */
    @Nullable

    @POST("major/membershipOrder/doPay/withoutlogin")
    Object invokePayWithoutLogin(@QueryMap @NotNull Map<String, Object> map,
                     @NotNull Continuation<? super BaseResponse<Object>> continuation);

    /**
     * 获取拦截包
     */
    @Nullable

    @GET("major/membershipOrder/uninstallCombo")
    Object interceptorVipPackage(@NotNull Continuation<? super BaseResponse<VipPriceBean>> continuation);

    /**
     * 检测可发起支付的订单
     */


    @Nullable
    @GET("major/membershipOrder/check/unbind")
    Object checkBindOrder(@NotNull Continuation<? super BaseResponse<Boolean>> continuation);

    /**
     * 获取活动套餐数据
     */
    @Nullable

    @GET("major/membershipOrder/activityPackage")
    Object activityPackage(@Query("type") @Nullable Integer type, @Query("page") @Nullable Integer page
            , @Query("version") @Nullable Integer version,
            @NotNull Continuation<? super BaseResponse<ActivityPackageEntity>> continuation);
}
