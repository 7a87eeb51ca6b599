package com.melranor.healthkit.iml.repo

import app.network.result.ApiResult
import retrofit2.http.Body as a
import retrofit2.http.POST as o_2
import okhttp3.RequestBody as z_2

/**
 * HealthKitCollect treats errorCode 0 from this call as success.
 */
interface HealthDataApi {


    @o_2("/gateway/healthy-life/dataCollect/healthy-data/phone/fetch")
    suspend fun fetchHealthData(@a body: z_2): ApiResult<String>

}
