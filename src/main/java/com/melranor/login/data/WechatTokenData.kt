/*
 * Holds a token response parsed by Gson, with the errcode and errmsg keys sharing the token
 * fields.
 */
package com.melranor.login.data

import com.google.gson.annotations.SerializedName

/**
 * Every property is mutable and has a default, so Kotlin emits a no-argument constructor and
 * absent keys keep these defaults.
 */
data class WechatTokenData(
    @SerializedName("access_token")
    var accessToken: String = "",
    @SerializedName("expires_in")
    var expiresIn: Long = 0,
    @SerializedName("refresh_token")
    var refreshToken: String = "",
    @SerializedName("openid")
    var openId: String = "",
    @SerializedName("scope")
    var scope: String = "",
    @SerializedName("unionid")
    var unionID: String = "",
    @SerializedName("errcode")
    var errorCode: Int = 0,
    @SerializedName("errmsg")
    var errorMsg: String = ""
)
