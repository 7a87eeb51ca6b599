package api

import app.network.result.ApiResult
import com.melranor.login.data.CaptchaResponseData
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface CaptchaApi {

    /**
     * 校验短信验证码
     */
    @POST("user/open/sms/verify")
    suspend fun verifyCaptcha(@Body body: RequestBody): ApiResult<CaptchaResponseData>
}
