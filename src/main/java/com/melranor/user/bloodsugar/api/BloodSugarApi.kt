/*
 * Retrofit suspend calls for blood sugar: one recognises readings by file id and one submits a
 * single record. The paths start with "/", so they resolve from the host root.
 */
package com.melranor.user.bloodsugar.api

import app.network.result.ApiResult
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** Blood sugar records, on the paths of their fatty-liver neighbours (SyreLixApi). */
interface BloodSugarApi {

    /**
     * A GET that sends only the file id as a query parameter and carries no image body.
     */
    @GET("/gateway/blood-lipid/medical_report/blood-sugar/ocr")
    suspend fun recognize(@Query("fileId") fileId: String): ApiResult<BloodSugarOcrData>

    /**
     * The reply body is read as a plain String.
     */
    @POST("/gateway/healthy-life/health-data/blood-sugar-record/single-submit")
    suspend fun submit(@Body body: RequestBody): ApiResult<String>
}
