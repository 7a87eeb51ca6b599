package api

import app.network.result.ApiResult
import com.melranor.login.data.NicknameResponseData
import com.melranor.login.data.WechatLoginResponseData
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface WechatLoginApi {

    /**
     * 已登录用户绑定微信
     */
    @POST("user/wechat/bind")
    suspend fun loginWithWxCode(@Body body: RequestBody): ApiResult<NicknameResponseData>

    /**
     * 微信授权码登录
     */
    @POST("user/open/wechat/login")
    suspend fun bindWechat(@Body body: RequestBody): ApiResult<WechatLoginResponseData>

    /**
     * 注销账号
     */
    @POST("user/session/cancel")
    suspend fun fetchLoginToken(@Body body: RequestBody): ApiResult<String>

    /**
     * 退出登录
     */
    @POST("user/session/logout")
    suspend fun checkSession(@Body body: RequestBody): ApiResult<String>

    /**
     * 一键登录绑定手机号
     */
    @POST("user/open/wechat/one-click-bind")
    suspend fun oneClickBind(@Body body: RequestBody): ApiResult<WechatLoginResponseData>

    /**
     * 基础信息是否完善
     */
    @GET("blood-lipid/user/base-info/complete")
    suspend fun isBound(): ApiResult<Boolean>

    /**
     * 初见流程页面
     */
    @GET("blood-lipid/onboard/getShowPageCode")
    suspend fun fetchWechatInfo(): ApiResult<Map<String, String>>
}
