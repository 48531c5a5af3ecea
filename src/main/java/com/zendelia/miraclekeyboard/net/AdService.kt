package com.zendelia.miraclekeyboard.net

import com.zendelia.miraclekeyboard.advert.AdAwardsResultBean
import com.zendelia.miraclekeyboard.advert.AdvertCodeBean
import com.zendelia.miraclekeyboard.bean.UserAdRightsEntity
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Each call is a suspend function. Unlike the page and
 * button bury calls, adBury sets no no_encrypt header, so it does not opt out of encryption. A
 * null adSceneId or ecpm leaves that parameter out of the query.
 */
interface AdService {

    /**
     * 获取广告授权状态
     */
    @POST("major/user/advertising/rights/chat/count")
    suspend fun getAdCount(@Query("adSceneId") adSceneId: Int?): BaseResponse<UserAdRightsEntity>

    /**
     * 获取广告领奖
     */
    @POST("major/ad/adward")
    suspend fun adAwards(@Query("adSceneId") adSceneId: Int,
                         @Query("ecpm") ecpm: Double?): BaseResponse<AdAwardsResultBean>

    /**
     * 获取广告代码位
     */
    @POST("major/ad/codeSeat")
    suspend fun getAdCode(@Query("adSceneId") adSceneId: Int): BaseResponse<AdvertCodeBean>

    /**
     *  广告埋点
     */
    @POST("bury/count/countAdvertising")
    suspend fun adBury(@QueryMap value: Map<String, @JvmSuppressWildcards Any?>)
}
