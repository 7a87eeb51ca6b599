/*
 * Retrofit service with two POST calls under blood-lipid/record/ for beldavo records: one fetches
 * a page of them, one uploads a new one. Both take a prebuilt OkHttp RequestBody and follow the
 * Kotlin suspend shape: the Continuation receives the BaseData-wrapped reply.
 */
package com.melranor.user.beldavo.api;

import com.melranor.network.basedata.BaseData;
import com.melranor.network.basedata.PageData;
import com.melranor.user.beldavo.data.BeldavoAddData;
import com.melranor.user.beldavo.data.BeldavoData;

import retrofit2.http.Body;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BeldavoApi {

    /**
     * The paging arguments go inside the request body, not in a query map as in the weight and
     * heart-lung list calls.
     */
    @POST("blood-lipid/record/selectLumbarPage")
    @Nullable
    Object beldavoList(@Body @NotNull RequestBody requestBody, @NotNull Continuation<? super BaseData<PageData<BeldavoData>>> continuation);

    /**
     * The reply is typed BeldavoAddData, whereas the weight upload returns only a String.
     */
    @POST("blood-lipid/record/addLumbarRecord")
    @Nullable
    Object uploadBeldavo(@Body @NotNull RequestBody requestBody,@NotNull Continuation<? super BaseData<BeldavoAddData>> continuation);
}
