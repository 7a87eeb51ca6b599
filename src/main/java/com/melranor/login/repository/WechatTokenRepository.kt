/*
 * Wraps the Retrofit service used for WeChat sign-in. accessToken exchanges an authorization code
 * for token data, and accessUserInfo loads user info with an access token and an open id.
 */
package com.melranor.login.repository

import com.melranor.login.api.LoginWechatEntryApi
import com.melranor.login.data.WechatTokenData
import com.melranor.login.data.WechatUserInfoData
import com.melranor.network.http.BaseRepository
import com.melranor.network.http.RetrofitUtil

class WechatTokenRepository : BaseRepository() {
    /**
     * The service is created on first use, so it is built only when a request is made.
     */
    private val service: LoginWechatEntryApi by lazy {
        RetrofitUtil.getService(LoginWechatEntryApi::class.java)
    }

    /**
     * 微信登陆access_token获取方式
     * @param appId
     * @param secret
     * @param code
     * @param grantType
     */
    suspend fun accessToken(
        appId: String,
        secret: String,
        code: String,
        grantType: String = "authorization_code"
    ): WechatTokenData? {
        // grantType defaults to authorization_code, and the result is returned as received, so it
        // may be null.
        return service.accessToken(appId, secret, code, grantType)
    }

    /**
     * 微信用户信息获取
     */
    suspend fun accessUserInfo(accessToken: String, openId: String): WechatUserInfoData? {
        return service.accessUserInfo(accessToken, openId)
    }
}
