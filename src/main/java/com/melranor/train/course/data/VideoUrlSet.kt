/*
 * Holds one video's URLs, one per quality tier; Gson maps JSON keys 4K, 2K, OD, SD, LD, FD and HD
 * onto these fields.
 */
package com.melranor.train.course.data

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Serializable lets a whole set be stored with Java serialization, such as in a Bundle.
 */
data class VideoUrlSet(
    @SerializedName("4K")
    val videoFor4K: String,
    @SerializedName("2K")
    val videoFor2K: String,
    @SerializedName("OD")
    val videoForOD: String,
    @SerializedName("SD")
    val videoForSD: String,
    @SerializedName("LD")
    val videoForLD: String,
    @SerializedName("FD")
    val videoForFD: String,
    @SerializedName("HD")
    val videoForHD: String,
) : Serializable
