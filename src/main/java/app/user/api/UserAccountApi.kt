/*
 * Declares the Retrofit suspend calls for account work: sending and verifying SMS codes, reading
 * and updating the user's profile message, and fetching a health summary. Each call returns an
 * ApiResult, and the write calls take prebuilt request bodies.
 */
package app.user.api

import app.network.result.ApiResult
import com.melranor.user.personal.data.VerifyCodeData
import com.melranor.user.personal.data.PersonalUserInfoData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import com.melranor.user.personal.data.BodyQuataData
import okhttp3.RequestBody

interface UserAccountApi {
    @POST("user/open/sms/send")
    suspend fun sendSms(@Body postBean: RequestBody): ApiResult<VerifyCodeData>

    /**
     * The result is typed Any, so callers get no typed payload back from verification.
     */
    @POST("user/open/sms/verify")
    suspend fun verifySms(@Body postBean: RequestBody): ApiResult<Any>


    @GET("blood-lipid/user/message")
    suspend fun getMessage(): ApiResult<PersonalUserInfoData>

    /**
     * Uses the same path as getMessage, with PUT for updating what the GET reads.
     */
    @PUT("blood-lipid/user/message")
    suspend fun updateMessage(@Body postBean: RequestBody): ApiResult<String>

    @GET("blood-lipid/user/health-summary")
    suspend fun getHealthSummary(): ApiResult<BodyQuataData>
}
