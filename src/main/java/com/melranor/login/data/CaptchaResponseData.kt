package com.melranor.login.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * Not a data class, so instances compare by identity and have no copy().
 */
class CaptchaResponseData(
    @c_2("msgInfo")
    val msgInfo: String,
    @c_2("reload")
    val reload: Boolean,
    @c_2("redirectUrl")
    val redirectUrl: String,
    @c_2("sessionId")
    val sessionId: String,
    @c_2("userId")
    val userId: String
)
