/*
 * Keep-annotated request that pairs a phone and verification code with a session id and a captcha
 * JSON object.
 */
package com.melranor.login.data

import androidx.annotation.Keep
import com.alibaba.fastjson.JSONObject
import com.google.gson.annotations.SerializedName

@Keep
data class CaptchaRequestData(
    var msgId: String = "",
    var phone: String = "",
    @SerializedName("verifyCode")
    val verifyCode: String,
    val sessionId: String,
    val captcha: JSONObject = JSONObject()
)
