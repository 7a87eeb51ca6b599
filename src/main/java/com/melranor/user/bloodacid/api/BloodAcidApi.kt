package com.melranor.user.bloodacid.api

import app.network.result.ApiResult
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/** Uric acid records, on the paths of their fatty-liver neighbours (SyreLixApi). */
interface BloodAcidApi {

    @POST("/gateway/healthy-life/health-data/uric-acid-record/single-submit")
    suspend fun submit(@Body body: RequestBody): ApiResult<String>
}
