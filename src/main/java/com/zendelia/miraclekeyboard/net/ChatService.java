package com.zendelia.miraclekeyboard.net;

import com.zendelia.miraclekeyboard.bean.AnswerEntity;
import com.zendelia.miraclekeyboard.bean.DefaultChooseImeTab;
import com.zendelia.miraclekeyboard.bean.LatestVoiceBean;
import com.zendelia.miraclekeyboard.bean.VoiceCreate;
import com.zendelia.miraclekeyboard.bean.VoiceTempBean;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ChatService {

    /**
     * 创建语音
     */

    @POST("major/chatVoiceRecord/createVoice")
    @Nullable
    Object createVoice(
            @Query("styleId") @Nullable Integer styleId,
            @Query("chatContent") @Nullable String chatContent,
            @NotNull Continuation<? super BaseResponse<VoiceCreate>> continuation);

    /**
     * 获取AI回复
     */

    @POST("major/chat/conversations")
    @Nullable
    Object getAnswer(
            @Query("question") @Nullable String question,
            @Query("styleId") @Nullable String styleId,
            @Query("openingRemarkId") @Nullable String openingRemarkId,
            @NotNull Continuation<? super BaseResponse<AnswerEntity>> continuation);

    /**
     * 获取AI回复（未登录）
     */

    @POST("major/chat/conversationsWithNotLogin")
    @Nullable Object getAnswerWithNotLogin(
            @Query("question") @Nullable String question,
            @Query("styleId") @Nullable String styleId,
            @Query("openingRemarkId") @Nullable String openingRemarkId,
            @Query("styleType") @Nullable Integer styleType,
            @Query("sex") @Nullable String sex,
            @NotNull Continuation<? super BaseResponse<AnswerEntity>> continuation);

    /**
     * 获取最近三条语音
     */
    @Nullable

    @POST("major/chatVoiceRecord/getLastThree")

    Object getLastVoice(@NotNull Continuation<? super BaseResponse<List<LatestVoiceBean>>> continuation);

    /**
     * 获取语音模板
     */
    @Nullable

    @POST("major/chatVoiceRecord/getVoiceChanger")

    Object getVoiceTemplate(@NotNull Continuation<? super BaseResponse<List<VoiceTempBean>>> continuation);

    /**
     * 获取默认输入法
     */
    @Nullable

    @GET("major/chat/keyboard/config")

    Object getVoiceImeSort(@NotNull Continuation<? super BaseResponse<DefaultChooseImeTab>> continuation);
}
