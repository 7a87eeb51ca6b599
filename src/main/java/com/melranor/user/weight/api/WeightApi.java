/*
 * Retrofit service that lists weight entries page by page through query parameters and uploads a
 * new entry as a POST body.
 */
package com.melranor.user.weight.api;

import com.melranor.network.basedata.BaseData;
import com.melranor.network.basedata.PageData;
import com.melranor.user.weight.data.WeightData;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WeightApi {

    /**
     * Every map entry becomes a query parameter, so paging and filters depend on the keys the
     * caller supplies.
     */
    @GET("blood-lipid/weight/weight")
    @Nullable
    Object weightList(@QueryMap @NotNull HashMap<String,Object> params,@NotNull Continuation<? super BaseData<PageData<WeightData>>> continuation);

    /**
     * The upload path sits under record/, like the beldavo calls, not under weight/.
     */
    @POST("blood-lipid/record/add")
    @Nullable
    Object uploadWeight(@Body @NotNull RequestBody params,@NotNull Continuation<? super BaseData<String>> continuation);
}
