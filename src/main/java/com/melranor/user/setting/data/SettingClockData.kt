/*
 * Serializable value holding a clock setting's days, enable flag, hour and minute.
 */
package com.melranor.user.setting.data

import java.io.Serializable

data class SettingClockData(
    val dayOfWeekList: List<Int>?,
    val enable: Int,
    val exeHour: Int,
    val exeMinute: Int
) : Serializable
