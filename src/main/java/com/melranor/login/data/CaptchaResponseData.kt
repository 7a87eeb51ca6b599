/*
 * Describes a JSON response read by Gson through its SerializedName keys; a plain class, so no
 * generated equals, hashCode or copy.
 */
package com.melranor.login.data

import com.google.gson.annotations.SerializedName

class CaptchaResponseData(
    @SerializedName("msgInfo")
    val msgInfo: String,
    @SerializedName("reload")
    val reload: Boolean,
    @SerializedName("redirectUrl")
    val redirectUrl: String,
    @SerializedName("sessionId")
    val sessionId: String,
    @SerializedName("userId")
    val userId: String
)
