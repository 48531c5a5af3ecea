package com.zendelia.miraclekeyboard.net;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

/**
 * Both calls set the no_encrypt header to opt out of encryption. They return Unit, so any response
 * body is discarded.
 */
public interface BuryService {

    /**
     * 页面埋点
     */
    @Nullable

    @Headers({"no_encrypt: true"})
    @GET("bury/count/countPage")
    Object pageBury(@QueryMap @NotNull Map<String, Object> value, @NotNull Continuation<? super Unit> continuation);

    /**
     * 按钮埋点
     */
    @Nullable
    @Headers({"no_encrypt: true"})
    @GET("bury/count/countButton")
    Object buttonBury(@QueryMap @NotNull Map<String, Object> value,
                      @NotNull Continuation<? super Unit> continuation);
}
