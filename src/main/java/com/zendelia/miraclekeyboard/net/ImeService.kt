/*
 * Declares the Retrofit suspend calls the keyboard uses to load reply styles, often-used styles
 * and greeting styles, each filtered by an optional sex query, plus a call that clears a style's
 * new flag by style id and type. Only the v3 style list and the first greeting list send the
 * no_encrypt: true header. A null argument leaves its query parameter out.
 */
package com.zendelia.miraclekeyboard.net

import com.zendelia.miraclekeyboard.bean.ChatStyleEntity
import com.zendelia.miraclekeyboard.bean.SayHiEntity
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface ImeService {

    /**
     * 键盘风格接口
     */
    @Headers("no_encrypt: true")
    @GET("major/chat/messageStyle/list/v3")
    suspend fun getChatStyleV3(@Query("sex") sex: String?): BaseResponse<List<ChatStyleEntity>>

    /**
     * 获取常用风格
     */
    @GET("major/chat/CommonlyUsed")
    suspend fun getLikeUseStyle(@Query("sex") sex: String?): BaseResponse<List<ChatStyleEntity>>

    /**
     * 获取打招呼风格
     */
    @Headers("no_encrypt: true")
    @GET("major/chat/openingRemark")
    suspend fun getSayHiStyle(@Query("sex") sex: String?): BaseResponse<List<ChatStyleEntity>>

    /**
     * 获取打招呼风格v2
     */
    @GET("major/chat/openingRemark/v2")
    suspend fun getSayHiStyleV2(@Query("sex") sex: String?): BaseResponse<List<SayHiEntity>>

    /**
     * 更新风格红点
     */
    @GET("major/userMessageStyle/updateNewFlag")
    suspend fun updateNewFlag(@Query("styleId") styleId: String?, @Query("styleType") styleType: Int?): BaseResponse<Any>
}
