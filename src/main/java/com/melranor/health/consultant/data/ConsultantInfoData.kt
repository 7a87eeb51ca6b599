/*
 * Gson model of a consultant's profile. Each property is filled from the JSON key in its
 * SerializedName, so nickname reads the displayName key rather than a key of its own name.
 */
package com.melranor.health.consultant.data

import com.google.gson.annotations.SerializedName

data class ConsultantInfoData(
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("createAt")
    val createAt: String,
    @SerializedName("displayName")
    val nickname: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("qrcode")
    val qrcode: String,
    @SerializedName("updateAt")
    val updateAt: String,
    @SerializedName("userId")
    val userId: Int
)
