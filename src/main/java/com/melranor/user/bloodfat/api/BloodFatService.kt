package com.melranor.user.bloodfat.api

import app.network.result.ApiResult
import app.network.result.Resource
import com.melranor.user.bloodfat.data.BloodFatItemData
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

/** The suspend form of [BloodFatApi]'s list and delete calls, on the same paths. */
interface BloodFatService {

    @GET("blood-lipid/lipid/evvaLix")
    suspend fun bloodFatList(@QueryMap map: HashMap<String, Any>): ApiResult<Resource<BloodFatItemData>>

    @DELETE("blood-lipid/lipid/evvaLix/{id}")
    suspend fun deleteBloodFat(@Path("id") id: String): ApiResult<String>
}
