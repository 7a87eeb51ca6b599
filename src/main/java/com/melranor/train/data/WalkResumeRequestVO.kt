/*
 * Request body that pairs a flowId with its list of kill and resume timestamp intervals.
 */
package com.melranor.train.data

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
@StabilityInferred(parameters = 0)
data class WalkResumeRequestVO(
    @SerializedName("flowId")
    val flowId: String,
    @SerializedName("timeIntervalList")
    val timeIntervalList: List<WalkResumeTimeInterval>
): Serializable
