/*
 * Base type for a cast target found during discovery. It holds the device's id and name, a mutable
 * connection code taken from DeviceState values (NORMAL by default), and a mirroring flag. The
 * device list reads and rewrites these fields while it draws rows.
 */
package com.melranor.train.cast.manager

import android.text.TextUtils
import com.melranor.base.util.KvStore

abstract class CastDevice(
    val deviceId: String,
    val deviceName: String,
    deviceIp: String?,
    devicePort: Int,
    var state: Int? = DeviceState.NORMAL.value,
    var isMirroring:Boolean = false
) {

    /**
     * True only when both the stored last-cast id and the stored last-cast name equal this
     * device's own values.
     */
    fun isLastCastDevice():Boolean{
        return TextUtils.equals(KvStore.instance.getString("last_cast_device_id",""),deviceId)
                && TextUtils.equals(
            KvStore.instance.getString(
                "last_cast_device_name",
                ""
            ), deviceName)
    }

    override fun toString(): String {
        return "($deviceName@$deviceId,mirroring:$isMirroring,state:$state)"
    }
}
