/*
 * Retrofit service for estimation records: a paged list filtered by query parameters, and one full
 * result fetched by record id. Both calls use the same estimationRecord path.
 */
package com.melranor.user.heartlung.api;

import com.melranor.network.basedata.BaseData;
import com.melranor.network.basedata.PageData;
import com.melranor.user.heartlung.data.HeartLungData;
import com.melranor.user.heartlung.data.HeartLungResultData;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HeartLungApi {

    /**
     * Each entry in params is sent as a query parameter, so the caller picks the paging and filter
     * keys.
     */
    @GET("blood-lipid/estimation/estimationRecord")
    @Nullable
    Object heartLungList(@QueryMap @NotNull HashMap<String,Object> params, @NotNull Continuation<? super BaseData<PageData<HeartLungData>>> continuation);

    /**
     * The id fills the trailing {recordId} segment, which turns the list path into the
     * single-record path.
     */
    @GET("blood-lipid/estimation/estimationRecord/{recordId}")
    @Nullable
    Object heartLungResult(@Path("recordId") @NotNull String id, @NotNull Continuation<? super BaseData<HeartLungResultData>> continuation);
}
