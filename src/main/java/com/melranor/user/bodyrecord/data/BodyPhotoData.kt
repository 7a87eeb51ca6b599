/*
 * Gson-mapped body photo record holding front and profile picture strings; the JSON updatedAt
 * value fills time.
 */
package com.melranor.user.bodyrecord.data

import com.google.gson.annotations.SerializedName

data class BodyPhotoData(
    @SerializedName("id")
    val id: Long,
    @SerializedName("frontPicture")
    val frontPicture: String,
    @SerializedName("profilePicture")
    val profilePicture: String,
    @SerializedName("updatedAt")
    val time: String
)
