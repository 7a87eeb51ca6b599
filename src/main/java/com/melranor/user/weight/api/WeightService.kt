package com.melranor.user.weight.api

import app.network.result.ApiResult
import app.network.result.Resource
import com.melranor.user.weight.data.WeightData
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/** The suspend form of [WeightApi] that WeightRepository calls, on the same paths. */
interface WeightService {

    @GET("blood-lipid/weight/weight")
    suspend fun getWeightList(@QueryMap params: HashMap<String, Any>): ApiResult<Resource<WeightData>>

    @POST("blood-lipid/record/add")
    suspend fun uploadWeight(@Body params: RequestBody): ApiResult<String>
}
