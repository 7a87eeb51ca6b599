package com.melranor.bledevice.model

import androidx.annotation.Keep
import dates.DateUtil
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class WalkResumeTimeInterval(
    @c_2("lastKillTimeStamp")
    val lastKillTimeStamp: Long,
    @c_2("latestResumeTimeStamp")
    val latestResumeTimeStamp: Long
):java.io.Serializable {
    /**
     * Prints both timestamps as yyyy-MM-dd HH:mm:ss, as "(kill , resume)", instead of raw
     * millisecond values.
     */
    override fun toString(): String {
        return "(" + DateUtil.formatDate(lastKillTimeStamp, outPattern = "yyyy-MM-dd HH:mm:ss") +
                " , " + DateUtil.formatDate(latestResumeTimeStamp, outPattern = "yyyy-MM-dd HH:mm:ss") + ")"
    }

}
