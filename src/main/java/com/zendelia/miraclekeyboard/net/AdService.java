package com.zendelia.miraclekeyboard.net;

import com.zendelia.miraclekeyboard.advert.AdAwardsResultBean;
import com.zendelia.miraclekeyboard.advert.AdvertCodeBean;
import com.zendelia.miraclekeyboard.bean.UserAdRightsEntity;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Each call is suspend-style: it takes a Continuation and returns Object. Unlike the page and
 * button bury calls, adBury sets no no_encrypt header, so it does not opt out of encryption. A
 * null adSceneId or ecpm leaves that parameter out of the query.
 */
public interface AdService {

    /**
     * 获取广告授权状态
     */
    @Nullable

    @POST("major/user/advertising/rights/chat/count")
    Object getAdCount(@Query("adSceneId") @Nullable Integer adSceneId,
                      @NotNull Continuation<? super BaseResponse<UserAdRightsEntity>> continuation);

    /**
     * 获取广告领奖
     */
    @Nullable

    @POST("major/ad/adward")
    Object adAwards(@Query("adSceneId") int adSceneId,
                    @Query("ecpm") @Nullable Double ecpm,
                    @NotNull Continuation<? super BaseResponse<AdAwardsResultBean>> continuation);

    /**
     * 获取广告代码位
     */
    @Nullable

    @POST("major/ad/codeSeat")

    Object getAdCode(@Query("adSceneId") int adSceneId, @NotNull Continuation<? super BaseResponse<AdvertCodeBean>> continuation);

    /**
     *  广告埋点
     */

    @Nullable

    @POST("bury/count/countAdvertising")
    Object adBury(@QueryMap @NotNull Map<String,Object> value,
                  @NotNull Continuation<? super Unit> continuation);
}
