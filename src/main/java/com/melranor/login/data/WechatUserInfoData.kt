package com.melranor.login.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only errorCode and errorMsg are mutable and have defaults; the other nine fields must always be
 * passed to the constructor.
 */
data class WechatUserInfoData(
    @c_2("openid")
    val openId: String,
    @c_2("nickname")
    val nickName: String,
    @c_2("sex")
    val sex: Int,
    @c_2("province")
    val province: String,
    @c_2("city")
    val city: String,
    @c_2("country")
    val country: String,
    @c_2("headimgurl")
    val headImgUrl: String,
    @c_2("privilege")
    val privilege: List<String>,
    @c_2("unionid")
    val unionID: String,
    @c_2("errcode")
    var errorCode: Int = 0,
    @c_2("errmsg")
    var errorMsg: String = ""
)
