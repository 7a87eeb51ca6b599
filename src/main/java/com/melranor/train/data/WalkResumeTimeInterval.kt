/*
 * Holds one interval as two Long timestamps, the last kill and the latest resume, under fixed JSON
 * keys.
 */
package com.melranor.train.data

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Nothing here checks that the resume time comes after the kill time.
 */
@Keep
@StabilityInferred(parameters = 0)
data class WalkResumeTimeInterval(
    @SerializedName("lastKillTimeStamp")
    val lastKillTimeStamp: Long,
    @SerializedName("latestResumeTimeStamp")
    val latestResumeTimeStamp: Long
): Serializable
