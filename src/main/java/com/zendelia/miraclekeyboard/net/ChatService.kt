/*
 * Retrofit endpoints for AI replies, voice records and keyboard settings. Every call suspends and
 * returns its payload inside BaseResponse. All but the keyboard config are POSTs that still put
 * their arguments in the query string rather than a body.
 */
package com.zendelia.miraclekeyboard.net

import com.zendelia.miraclekeyboard.bean.AnswerEntity
import com.zendelia.miraclekeyboard.bean.DefaultChooseImeTab
import com.zendelia.miraclekeyboard.bean.LatestVoiceBean
import com.zendelia.miraclekeyboard.bean.VoiceCreate
import com.zendelia.miraclekeyboard.bean.VoiceTempBean
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ChatService {

    /**
     * 创建语音
     */

    @POST("major/chatVoiceRecord/createVoice")
    suspend fun createVoice(
        @Query("styleId") styleId: Int?,
        @Query("chatContent") chatContent: String?,
    ): BaseResponse<VoiceCreate>

    /**
     * 获取AI回复
     */

    @POST("major/chat/conversations")
    suspend fun getAnswer(
        @Query("question") question: String?,
        @Query("styleId") styleId: String?,
        @Query("openingRemarkId") openingRemarkId: String?,
    ): BaseResponse<AnswerEntity>

    /**
     * 获取AI回复（未登录）
     */

    @POST("major/chat/conversationsWithNotLogin")
    suspend fun getAnswerWithNotLogin(
        @Query("question") question: String?,
        @Query("styleId") styleId: String?,
        @Query("openingRemarkId") openingRemarkId: String?,
        @Query("styleType") styleType: Int?,
        @Query("sex") sex: String?,
    ): BaseResponse<AnswerEntity>

    /**
     * 获取最近三条语音
     */

    @POST("major/chatVoiceRecord/getLastThree")

    suspend fun getLastVoice(): BaseResponse<List<LatestVoiceBean>>

    /**
     * 获取语音模板
     */

    @POST("major/chatVoiceRecord/getVoiceChanger")

    suspend fun getVoiceTemplate(): BaseResponse<List<VoiceTempBean>>

    /**
     * 获取默认输入法
     */

    @GET("major/chat/keyboard/config")

    suspend fun getVoiceImeSort(): BaseResponse<DefaultChooseImeTab>
}
