package com.melranor.videoplayer.model

import com.melranor.videoplayer.quality.Quality
import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

data class VideoUrlSet(
    @c_2("4K") val videoFor4K: String?,
    @c_2("2K") val videoFor2K: String?,
    @c_2("OD") val videoForOD: String?,
    @c_2("SD") val videoForSD: String?,
    @c_2("LD") val videoForLD: String?,
    @c_2("FD") val videoForFD: String?,
    @c_2("HD") val videoForHD: String?,
) : Serializable {

    /**
     * Key names differ from resolutions: HD is 1080, SD is 720, LD is 480. Every other quality,
     * Auto included, gives null.
     */
    fun getUrlByQuality(quality: Quality): String? {
        return when (quality) {
            Quality.Quality4K -> videoFor4K
            Quality.Quality2K -> videoFor2K
            Quality.Quality1080 -> videoForHD
            Quality.Quality720 -> videoForSD
            Quality.Quality480 -> videoForLD
            else -> null
        }
    }
}
