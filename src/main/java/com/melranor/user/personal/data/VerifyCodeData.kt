/*
 * Gson model holding the single msgId of a verification-code reply.
 */
package com.melranor.user.personal.data

import com.google.gson.annotations.SerializedName

data class VerifyCodeData(
    @SerializedName(value = "msgId")
    val msgId: String,
)
