/*
 * Holds one video URL per quality tier, deserialised by Gson from the keys 4K, 2K, OD, SD, LD, FD
 * and HD. Any field may be null.
 */
package com.melranor.videoplayer.model

import com.melranor.videoplayer.quality.Quality
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VideoUrlSet(
    @SerializedName("4K") val videoFor4K: String?,
    @SerializedName("2K") val videoFor2K: String?,
    @SerializedName("OD") val videoForOD: String?,
    @SerializedName("SD") val videoForSD: String?,
    @SerializedName("LD") val videoForLD: String?,
    @SerializedName("FD") val videoForFD: String?,
    @SerializedName("HD") val videoForHD: String?,
) : Serializable {

    /**
     * HD serves 1080, SD serves 720 and LD serves 480. OD and FD are never returned, and any other
     * quality yields null.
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
