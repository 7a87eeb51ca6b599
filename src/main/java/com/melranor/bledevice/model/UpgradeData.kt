/*
 * Describes a firmware update offer, read from JSON by Gson and Serializable so it can be passed
 * between components. The companion object holds one process-wide flag for whether a level 1
 * reminder has been shown.
 */
package com.melranor.bledevice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UpgradeData(
    @SerializedName("id")
    val id: String,
    @SerializedName("md5")
    val md5: String,
    @SerializedName("otaUrl")
    val otaUrl: String,
    @SerializedName("signature")
    val signature: String,
    @SerializedName("updateLog")
    var updateLog: String?,
    @SerializedName("versionName")
    var versionName: String?,
    @SerializedName("forceVersionName")
    var forceVersionName: String?,
    @SerializedName("remindLevel")
    var remindLevel: Int?,
    @SerializedName("isForce")
    var isForce: Boolean?
) : Serializable {
    companion object {
        // In-memory flag for level 1 reminders; other levels are persisted per key
        @JvmStatic
        internal var hasShow: Boolean = false

        /**
         * Clears the level 1 flag, so the next wasShown call on a level 1 offer returns false.
         */
        fun resetHasShown() {
            hasShow = false
        }
    }
}
