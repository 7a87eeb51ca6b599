/*
 * Gson request body that sends a list of time intervals for one flow and scheduled course. @Keep
 * stops code shrinking from removing it, and toString shows only flowId and the intervals.
 */
package com.melranor.bledevice.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WalkResumeRequestVO(
        @SerializedName("flowId")
        val flowId: String,
        @SerializedName("scheduleCourseId")
        val scheduleCourseId: String,
        @SerializedName("timeIntervalList")
        val timeIntervalList: MutableList<WalkResumeTimeInterval>
): java.io.Serializable {
    override fun toString(): String {
        return "($flowId-$timeIntervalList)"
    }
}
