package com.melranor.login.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every property has a default, so a no-argument constructor exists; errorCode otherwise stays 0.
 */
data class WechatTokenData(
    @c_2("access_token")
    var accessToken: String = "",
    @c_2("expires_in")
    var expiresIn: Long = 0,
    @c_2("refresh_token")
    var refreshToken: String = "",
    @c_2("openid")
    var openId: String = "",
    @c_2("scope")
    var scope: String = "",
    @c_2("unionid")
    var unionID: String = "",
    @c_2("errcode")
    var errorCode: Int = 0,
    @c_2("errmsg")
    var errorMsg: String = ""
)
