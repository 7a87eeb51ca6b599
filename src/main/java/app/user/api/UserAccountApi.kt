package app.user.api

import app.network.result.ApiResult
import app.user.model.CaptchaResult
import app.user.model.PersonalInfoData
import co.a
import co.f_2
import co.o_2
import co.p_2
import com.melranor.user.personal.data.BodyQuataData
import okhttp3.z_2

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
