/*
 * Retrofit description of blood-lipid calls: a paged list with free-form query parameters, upload
 * of a prepared request body, deletion by id and image recognition by file id. List, upload and
 * delete share one path and differ only by HTTP method; delete appends the id as a path segment.
 * Each method has the coroutine suspend shape, with the Continuation receiving a BaseData wrapper.
 * Paths have no leading slash, so they resolve against the base URL's path.
 */
package com.melranor.user.bloodfat.api;

import com.melranor.network.basedata.BaseData;
import com.melranor.network.basedata.PageData;
import com.melranor.user.bloodfat.data.BloodFatItemData;
import com.melranor.user.bloodfat.data.BloodFatOcrData;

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
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Query map entries become query parameters through their string form; Retrofit rejects null keys
 * or values when the call is made.
 */
public interface BloodFatApi {
    /**
     * 血脂列表
     * /blood-lipid/lipid/evvaLix GET
     */
    @GET("blood-lipid/lipid/evvaLix")
    @Nullable
    Object bloodFatList(@QueryMap @NotNull HashMap<String, Object> map,
            @NotNull Continuation<? super BaseData<PageData<BloodFatItemData>>> continuation);

    /**
     * 血脂上传
     * /blood-lipid/lipid/evvaLix POST
     */
    @POST("blood-lipid/lipid/evvaLix")
    @Nullable
    Object uploadBloodFat(@Body @NotNull RequestBody body, @NotNull Continuation<? super BaseData<String>> continuation);

    /**
     * 删除血脂 DELETE
     * /blood-lipid/lipid/evvaLix/{id}
     */
    @DELETE("blood-lipid/lipid/evvaLix/{id}")
    @Nullable
    Object deleteBloodFat(@Path("id") @NotNull String id, @NotNull Continuation<? super BaseData<String>> continuation);

    /**
     * 图片识别 GET
     */
    @GET("blood-lipid/lipid/evvaLix/ocr")
    @Nullable
    Object bloodFatPhotoOcr(@Query("fileId") @NotNull String imgId,
            @NotNull Continuation<? super BaseData<BloodFatOcrData>> continuation);
}
