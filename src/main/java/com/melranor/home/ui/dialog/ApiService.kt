/*
 * Declares Retrofit suspend endpoints: a GET that returns heart-rate summary data as a string map,
 * and a POST that sends a caller-built RequestBody and returns a string, each wrapped in
 * ApiResult.
 */
package com.melranor.home.ui.dialog

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import okhttp3.RequestBody
import app.network.result.ApiResult

interface ApiService {

    @GET("healthy-life/healthyCenter/heartRate/simple-info/query")
    suspend fun queryHeartRateInfo(): ApiResult<Map<String,String>>

    /**
     * 添加血脂记录
     */
    @POST("blood-lipid/course/record/add")
    suspend fun addEvvaLixRecord(
        @Body body: RequestBody
    ): ApiResult<String>

}
