/*
 * Gson model of a captcha check reply, filled from the JSON keys msgInfo, reload, redirectUrl and
 * sessionId.
 */
package com.melranor.user.personal.data

import com.google.gson.annotations.SerializedName

class CaptchaResponseData(
    @SerializedName("msgInfo")
    val msgInfo: String,
    @SerializedName("reload")
    val reload: Boolean,
    @SerializedName("redirectUrl")
    val redirectUrl: String,
    @SerializedName("sessionId")
    val sessionId: String
)
