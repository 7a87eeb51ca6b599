/*
 * Retrofit suspend endpoints for waist records: one queries the record list and one uploads a
 * single record. Both post a prepared RequestBody.
 */
package com.melranor.user.beldavo.api

import app.network.result.ApiResult
import app.network.result.Resource
import beldavo.BeldavoAddData
import com.melranor.user.beldavo.data.BeldavoData
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/** The suspend form of [BeldavoApi] that BeldavoRepository calls, on the same paths. */
interface BeldavoService {

    /**
     * The list comes back as a Resource of BeldavoData, wrapped in ApiResult.
     */
    @POST("blood-lipid/record/selectLumbarPage")
    suspend fun getBeldavoList(@Body requestBody: RequestBody): ApiResult<Resource<BeldavoData>>

    /**
     * The server's reply to an upload is parsed into BeldavoAddData.
     */
    @POST("blood-lipid/record/addLumbarRecord")
    suspend fun uploadBeldavo(@Body requestBody: RequestBody): ApiResult<BeldavoAddData>
}
