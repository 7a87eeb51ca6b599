package com.melranor.bledevice.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The band's per-day counters are stored under this prefix and a suffix. */
object BleCommand {
    fun getHeartRateKeyPrefix(): String =
        "power-band__" + SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
}
