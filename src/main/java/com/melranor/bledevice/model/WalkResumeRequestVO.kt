package com.melranor.bledevice.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class WalkResumeRequestVO(
        @c_2("flowId")
        val flowId: String,
        @c_2("scheduleCourseId")
        val scheduleCourseId: String,
        @c_2("timeIntervalList")
        val timeIntervalList: MutableList<WalkResumeTimeInterval>
): java.io.Serializable {
    /**
     * Short log form: scheduleCourseId is left out, and each interval prints with its own
     * toString.
     */
    override fun toString(): String {
        return "($flowId-$timeIntervalList)"
    }
}
