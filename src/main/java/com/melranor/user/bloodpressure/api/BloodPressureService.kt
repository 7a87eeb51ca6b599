/*
 * Retrofit suspend calls for blood pressure: one reads values off a photo and one saves a single
 * record. Because the paths start with "/", they resolve from the host root, not from a base URL
 * path.
 */
package com.melranor.user.bloodpressure.api

import app.network.result.ApiResult
import com.melranor.user.bloodpressure.data.BloodPressureOcrData
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/** Blood pressure records, on the paths of their fatty-liver neighbours (SyreLixApi). */
interface BloodPressureService {

    /**
     * Any of the three recognised readings may come back null.
     */
    @POST("/gateway/blood-lipid/medical_report/blood-pressure/ocr")
    suspend fun bloodPressureOCR(@Body body: RequestBody): ApiResult<BloodPressureOcrData>

    /**
     * The reply body is read as a plain String.
     */
    @POST("/gateway/healthy-life/health-data/blood-pressure-record/single-submit")
    suspend fun bloodPressureSingle(@Body body: RequestBody): ApiResult<String>
}
