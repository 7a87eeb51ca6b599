/*
 * Retrofit description of body-record calls: fetching body info, a paged list and deletion of body
 * photos, and adding a record from a prepared request body. List and delete share the body-photo
 * path, and delete appends the id as a path segment; recordAdd posts to a separate record path.
 * Each method takes a Continuation that receives a BaseData wrapper, in coroutine suspend shape.
 */
package com.melranor.user.bodyrecord.api;

import com.melranor.network.basedata.BaseData;
import com.melranor.network.basedata.PageData;
import com.melranor.user.bodyrecord.data.BodyPhotoData;
import com.melranor.user.bodyrecord.data.BodyRecordData;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * bodyInfo takes no parameters; any filtering of photos goes through the query map.
 */
public interface BodyRecordApi {
    /**
     * 身体信息 GET
     * /blood-lipid/user/body
     */
    @GET("blood-lipid/user/body")
    @Nullable
    Object bodyInfo(@NotNull Continuation<? super BaseData<BodyRecordData>> continuation);

    /**
     * 体态列表 GET
     * /blood-lipid/user/body-photo
     */
    @GET("blood-lipid/user/body-photo")
    @Nullable
    Object bodyPhotoList(@QueryMap @NotNull HashMap<String, Object> map,
            @NotNull Continuation<? super BaseData<PageData<BodyPhotoData>>> continuation);

    /**
     * 删除记录信息 DELETE
     * /blood-lipid/user/body-photo/{id}
     */
    @DELETE("blood-lipid/user/body-photo/{id}")
    @Nullable
    Object deleteBodyPhoto(@Path("id") @NotNull String id, @NotNull Continuation<? super BaseData<String>> continuation);

    /**
     * 添加记录 POST
     */
    @POST("blood-lipid/record/add")
    @Nullable
    Object recordAdd(@Body @NotNull RequestBody body, @NotNull Continuation<? super BaseData<String>> continuation);
}
