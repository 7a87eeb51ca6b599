/*
 * Retrofit interface for three suspending GET calls under blood-lipid/health-advisor: one for the
 * advisor's details, one for a page of exercise messages and one for the weekly exercise details,
 * each wrapped in BaseData.
 */
package com.melranor.health.consultant.api;

import com.melranor.health.consultant.data.ConsultantInfoData;
import com.melranor.health.consultant.data.ExerciseMessageData;
import com.melranor.health.consultant.data.WeekRecordDetailData;
import com.melranor.network.basedata.BaseData;
import com.melranor.network.basedata.PageData;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ConsultantApi {
    @GET("blood-lipid/health-advisor/advisor")
    @Nullable
    Object consultantInfo(@NotNull Continuation<? super BaseData<ConsultantInfoData>> continuation);


    /**
     * Each map entry becomes one query parameter, so the caller chooses the paging and filter
     * keys; the reply is a PageData of messages.
     */
    @GET("blood-lipid/health-advisor/message")
    @Nullable
    Object exerciseMessageList(@QueryMap @NotNull HashMap<String, Object> params, @NotNull Continuation<? super BaseData<PageData<ExerciseMessageData>>> continuation);


    /**
     * 查询每周运动详情
     */
    @GET("blood-lipid/health-advisor/week/details")
    @Nullable
    Object checkExerciseWeekly(@NotNull Continuation<? super BaseData<WeekRecordDetailData>> continuation);


}
