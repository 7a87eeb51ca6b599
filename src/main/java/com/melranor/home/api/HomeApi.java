/*
 * Declares home screen HTTP calls for Retrofit: a POST with a from_id query, a weekly report check
 * and dismiss pair, and a new-message fetch driven by a query map. Each method ends with a
 * Continuation, so Kotlin callers use it as a suspend function that resumes with the server's
 * BaseData wrapper.
 */
package com.melranor.home.api;

import com.melranor.home.data.HealthNewMessage;
import com.melranor.home.data.WeeklyReportData;
import com.melranor.network.basedata.BaseData;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 首页的接口请求
 */
public interface HomeApi {
    /**
     * Sends str as the from_id query parameter; there is no body parameter.
     */
    @Nullable
    @POST("blood-lipid/actor/pay")
    Object demoPost(@Query("from_id") @NotNull String str, @NotNull Continuation<? super BaseData<String>> continuation);

    @Nullable
    @GET("blood-lipid/health-advisor/check-unread-weekly-report")
    Object requestWeeklyReport(@NotNull Continuation<? super BaseData<WeeklyReportData>> continuation);

    /**
     * Uses PUT, unlike the GET check call above, for the same report path family.
     */
    @Nullable
    @PUT("blood-lipid/health-advisor/dismiss-unread-weekly-report")
    Object weeklyReportLater(@NotNull Continuation<? super BaseData<Boolean>> continuation);

    /**
     * Each map entry goes out through @QueryMap; keys must be Strings.
     */
    @Nullable
    @GET("blood-lipid/health-advisor/new-message")
    Object requestHealthNewMessage(@QueryMap @NotNull HashMap<String, Object> hashMap, @NotNull Continuation<? super BaseData<HealthNewMessage>> continuation);
}
