package com.melranor.user.bodyrecord.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * The Kotlin name time differs from its annotation key updatedAt.
 */
data class BodyPhotoData(
    @c_2("id")
    val id: Long,
    @c_2("frontPicture")
    val frontPicture: String,
    @c_2("profilePicture")
    val profilePicture: String,
    @c_2("updatedAt")
    val time: String
)
