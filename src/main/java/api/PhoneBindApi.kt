package api

import app.network.result.ApiResult
import com.melranor.login.data.PhoneBindResponseData
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface PhoneBindApi {

    /**
     * 发送短信验证码（登录或绑定手机号）
     */
    @POST("user/open/sms/send")
    suspend fun bindPhone(@Body body: RequestBody): ApiResult<PhoneBindResponseData>
}
