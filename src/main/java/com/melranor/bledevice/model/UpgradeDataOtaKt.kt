/*
 * Tracks whether an update reminder has been shown, depending on remindLevel. Level 1 uses the
 * in-memory hasShow flag. Levels 2 and 3 store booleans in KvStore under the key from buildOtaKey.
 * markShown sets the record, wasShown reads it and resetReminder clears it. isVersionOutdated
 * compares the stored firmware version with forceVersionName.
 */
package com.melranor.bledevice.model

import com.melranor.base.util.KvStore
import com.melranor.base.util.TimeUtils
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.util.compareDeviceNames
import log2.XLogger

fun UpgradeData.resetReminder() {
    XLogger.logJson("ota# failed, reset $remindLevel")
    if (remindLevel == 1) {
        UpgradeData.hasShow = false
    } else {
        // For level 2 this clears only today's key, because the key contains the current date.
        KvStore.instance.putBoolean(buildOtaKey(), false)
    }
}

fun UpgradeData.isVersionOutdated(): Boolean {
    val deviceName = KvStore.instance.getString("firmware_version",
        BleDeviceManager.getMacAddress() ?: "")
    // Returns true only when compareDeviceNames gives a negative result. A null forceVersionName
    // is compared as an empty string.
    if (compareDeviceNames(deviceName, forceVersionName ?: "") < 0) {
        return true
    }
    return false
}

fun UpgradeData.buildOtaKey(): String {
    val instance = StringBuilder("ota_")
        .append(id)
        .append('_')

    // Level 2 adds today's date, so its record lasts only that day, for example
    // "ota_a_<date>_shown". Other levels add the number itself, such as "ota_a_3_shown", or the
    // text "null" when remindLevel is null.
    instance.append(
        if (remindLevel == 2) {
            TimeUtils.getCurrentTime("yyyy-MM-dd")
        } else {
            remindLevel
        }
    )
    return instance.append("_shown")
        .toString()
}

fun UpgradeData.markShown() {
    if (remindLevel == 1) {
        UpgradeData.hasShow = true
    } else if (remindLevel == 2 || remindLevel == 3) {
        val key = buildOtaKey()
        KvStore.instance.putBoolean(key, true)
        XLogger.logJson("ota# mark $key true")
    }
}

fun UpgradeData.wasShown(): Boolean {
    var result = false
    var key = ""
    if (remindLevel == 1) {
        result = UpgradeData.hasShow
    } else if (remindLevel == 2) {
        key = buildOtaKey()
        result = KvStore.instance.getBoolean(key, false)
    } else if (remindLevel == 3) {
        key = buildOtaKey()
        result = KvStore.instance.getBoolean(key, false)
    }
    // The key stays empty for level 1. Any level other than 1, 2 or 3 reports false.
    XLogger.logJson("ota# shown: $key $result")
    return result
}
