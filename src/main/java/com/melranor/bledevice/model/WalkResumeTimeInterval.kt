/*
 * One interval from a kill timestamp to a later resume timestamp, serialized with Gson. toString
 * formats both timestamps as readable date-times for logging.
 */
package com.melranor.bledevice.model

import androidx.annotation.Keep
import dates.DateUtil
import com.google.gson.annotations.SerializedName

@Keep
data class WalkResumeTimeInterval(
    @SerializedName("lastKillTimeStamp")
    val lastKillTimeStamp: Long,
    @SerializedName("latestResumeTimeStamp")
    val latestResumeTimeStamp: Long
):java.io.Serializable {
    override fun toString(): String {
        return "(" + DateUtil.formatDate(lastKillTimeStamp, outPattern = "yyyy-MM-dd HH:mm:ss") +
                " , " + DateUtil.formatDate(latestResumeTimeStamp, outPattern = "yyyy-MM-dd HH:mm:ss") + ")"
    }

}
