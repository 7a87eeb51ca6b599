package com.melranor.bledevice.model

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * Firmware upgrade offer. remindLevel decides whether the shown flag is kept in memory (level 1)
 * or under a stored key (levels 2 and 3).
 */
class UpgradeData(
    @c_2("id")
    val id: String,
    @c_2("md5")
    val md5: String,
    @c_2("otaUrl")
    val otaUrl: String,
    @c_2("signature")
    val signature: String,
    @c_2("updateLog")
    var updateLog: String?,
    @c_2("versionName")
    var versionName: String?,
    @c_2("forceVersionName")
    var forceVersionName: String?,
    @c_2("remindLevel")
    var remindLevel: Int?,
    @c_2("isForce")
    var isForce: Boolean?
) : Serializable {
    companion object {
        // In-memory flag for level 1 reminders; other levels are persisted per key
        @JvmStatic
        internal var hasShow: Boolean = false

        /**
         * Clears only the level 1 flag. Stored level 2 and 3 keys stay set.
         */
        fun resetHasShown() {
            hasShow = false
        }
    }
}
