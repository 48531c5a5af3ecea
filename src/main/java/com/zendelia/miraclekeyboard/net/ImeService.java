package com.zendelia.miraclekeyboard.net;

import com.zendelia.miraclekeyboard.bean.ChatStyleEntity;
import com.zendelia.miraclekeyboard.bean.SayHiEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * getChatStyleV3 and getSayHiStyle send no_encrypt, but getLikeUseStyle and getSayHiStyleV2 do
 * not. Both say-hi calls filter by sex, but v2 returns SayHiEntity instead of ChatStyleEntity. In
 * updateNewFlag, a null styleId or styleType leaves that parameter out.
 */
public interface ImeService {

    /**
     * 键盘风格接口
     */
    @Nullable

    @Headers({"no_encrypt: true"})
    @GET("major/chat/messageStyle/list/v3")
    Object getChatStyleV3(@Query("sex")@Nullable String sex,
                          @NotNull Continuation<? super BaseResponse<List<ChatStyleEntity>>> continuation);



    /**
     * 获取常用风格
     */
    @Nullable
    @GET("major/chat/CommonlyUsed")
    Object getLikeUseStyle(@Query("sex")@Nullable String sex,
                           @NotNull Continuation<? super BaseResponse<List<ChatStyleEntity>>> continuation);

    /**
     * 获取打招呼风格
     */
    @Nullable

    @Headers({"no_encrypt: true"})
    @GET("major/chat/openingRemark")


    Object getSayHiStyle(@Query("sex")@Nullable String sex,
                         @NotNull Continuation<? super BaseResponse<List<ChatStyleEntity>>> continuation);

    /**
     * 获取打招呼风格v2
     */
    @Nullable
    @GET("major/chat/openingRemark/v2")

    Object getSayHiStyleV2(@Query("sex") @Nullable String sex,
                           @NotNull Continuation<? super BaseResponse<List<SayHiEntity>>> continuation);

    /**
     * 更新风格红点
     */
    @Nullable

    @GET("major/userMessageStyle/updateNewFlag")

    Object updateNewFlag(@Query("styleId") @Nullable String styleId, @Query("styleType") @Nullable Integer styleType,
                         @NotNull Continuation<? super BaseResponse<Object>> continuation);
}
