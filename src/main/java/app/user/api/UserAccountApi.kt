package app.user.api

import app.network.result.ApiResult
import com.melranor.user.personal.data.VerifyCodeData as CaptchaResult
import com.melranor.user.personal.data.PersonalUserInfoData as PersonalInfoData
import retrofit2.http.Body as a
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.PUT as p_2
import com.melranor.user.personal.data.BodyQuataData
import okhttp3.RequestBody as z_2

interface UserAccountApi {
    @o_2("user/open/sms/send")
    suspend fun sendSms(@a postBean: z_2): ApiResult<CaptchaResult>

    /**
     * The result type is Any, so callers get no typed payload.
     */
    @o_2("user/open/sms/verify")
    suspend fun verifySms(@a postBean: z_2): ApiResult<Any>


    @f_2("blood-lipid/user/message")
    suspend fun getMessage(): ApiResult<PersonalInfoData>

    /**
     * Uses the same path as getMessage, under a different annotation.
     */
    @p_2("blood-lipid/user/message")
    suspend fun updateMessage(@a postBean: z_2): ApiResult<String>

    @f_2("blood-lipid/user/health-summary")
    suspend fun getHealthSummary(): ApiResult<BodyQuataData>
}
