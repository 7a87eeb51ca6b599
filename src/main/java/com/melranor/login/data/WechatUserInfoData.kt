/*
 * Maps a user profile JSON response through Gson SerializedName keys, with errcode and errmsg
 * alongside the profile fields.
 */
package com.melranor.login.data

import com.google.gson.annotations.SerializedName

/**
 * Only errorCode and errorMsg have defaults, so no no-argument constructor exists and Gson does
 * not fill absent keys with them.
 */
data class WechatUserInfoData(
    @SerializedName("openid")
    val openId: String,
    @SerializedName("nickname")
    val nickName: String,
    @SerializedName("sex")
    val sex: Int,
    @SerializedName("province")
    val province: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("headimgurl")
    val headImgUrl: String,
    @SerializedName("privilege")
    val privilege: List<String>,
    @SerializedName("unionid")
    val unionID: String,
    @SerializedName("errcode")
    var errorCode: Int = 0,
    @SerializedName("errmsg")
    var errorMsg: String = ""
)
