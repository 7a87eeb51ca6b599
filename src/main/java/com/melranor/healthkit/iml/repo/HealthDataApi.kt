/*
 * Declares the Retrofit endpoint that posts a prebuilt JSON body and returns an ApiResult wrapping
 * a string.
 */
package com.melranor.healthkit.iml.repo

import app.network.result.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST
import okhttp3.RequestBody

interface HealthDataApi {


    @POST("/gateway/healthy-life/dataCollect/healthy-data/phone/fetch")
    suspend fun fetchHealthData(@Body body: RequestBody): ApiResult<String>

}
