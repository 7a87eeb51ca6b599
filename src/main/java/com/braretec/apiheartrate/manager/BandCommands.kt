package com.braretec.apiheartrate.manager

import android.os.Build
import com.braretec.apiheartrate.base.ScenarioType
import java.time.LocalDateTime
import java.util.Date

/**
 * Builds BLE command byte arrays.
 */
class BandCommands {

    /**
     * Single-byte commands with no payload; the byte is the whole command.
     */
    val codeSeven: ByteArray = byteArrayOf(0x07)

    val codeThirteen: ByteArray = byteArrayOf(0x0D)

    val codeFourteen: ByteArray = byteArrayOf(0x0E)

    val codeSeventeen: ByteArray = byteArrayOf(0x11)

    /**
     * Builds a scenario command.
     *
     * @param type Scenario type (Lesson, QuickWalk, Daily).
     * @return BLE command byte array.
     */
    fun buildScenarioCommand(type: ScenarioType): ByteArray {
        // The second byte selects the scenario: Lesson 0, QuickWalk 1, Daily 2.
        return when (type) {
            ScenarioType.Lesson -> byteArrayOf(0x49, 0x00)
            ScenarioType.QuickWalk -> byteArrayOf(0x49, 0x01)
            ScenarioType.Daily -> byteArrayOf(0x49, 0x02)
        }
    }

    /**
     * Builds a time synchronization command using the current system date and time:
     * year offset from 1970, month, day, hour, minute, second.
     */
    fun buildTimeSyncCommand(): ByteArray {
        val year: Int
        val month: Int
        val day: Int
        val hour: Int
        val minute: Int
        val second: Int

        // LocalDateTime needs API 26 (O). Older devices fall back to the deprecated Date getters,
        // which also read local time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val now = LocalDateTime.now()
            year = now.year - 1970
            month = now.monthValue
            day = now.dayOfMonth
            hour = now.hour
            minute = now.minute
            second = now.second
        } else {
            @Suppress("DEPRECATION")
            val curDate = Date()
            // Date counts years from 1900 and months from 0
            @Suppress("DEPRECATION")
            year = curDate.year + 1900 - 1970
            @Suppress("DEPRECATION")
            month = curDate.month + 1
            @Suppress("DEPRECATION")
            day = curDate.date
            @Suppress("DEPRECATION")
            hour = curDate.hours
            @Suppress("DEPRECATION")
            minute = curDate.minutes
            @Suppress("DEPRECATION")
            second = curDate.seconds
        }

        // Seven bytes: 0x02, years since 1970, month 1–12, day, hour 0–23, minute, second. toByte
        // keeps only the low 8 bits.
        return byteArrayOf(
            0x02, year.toByte(), month.toByte(), day.toByte(),
            hour.toByte(), minute.toByte(), second.toByte()
        )
    }

    /**
     * Builds a device settings command.
     *
     * @return BLE command byte array.
     */
    fun buildSettingsCommand(
        brightness: Boolean,
        idleMinutes: Int,
        steps: Int,
        vibrationIntensity: Int,
        heartRateAlertLimit: Int
    ): ByteArray {
        // Each Int is cut to its low 8 bits, so values above 255 wrap. For example, steps 300 is
        // sent as 44.
        return byteArrayOf(
            0x14, if (brightness) 0x01 else 0x00, idleMinutes.toByte(), steps.toByte(),
            vibrationIntensity.toByte(), heartRateAlertLimit.toByte()
        )
    }

    /**
     * Builds command 0x41 with a boolean flag.
     *
     * @return BLE command byte array.
     */
    fun buildFlagCommand65(enable: Boolean): ByteArray {
        return byteArrayOf(0x41, if (enable) 0x01 else 0x00)
    }

    /**
     * Builds command 0x40 with a boolean flag.
     *
     * @return BLE command byte array.
     */
    fun buildFlagCommand64(enable: Boolean): ByteArray {
        return byteArrayOf(0x40, if (enable) 0x01 else 0x00)
    }

    /**
     * Builds command 0x47 with a boolean flag.
     *
     * @return BLE command byte array.
     */
    fun buildFlagCommand71(enable: Boolean): ByteArray {
        return byteArrayOf(0x47, if (enable) 0x01 else 0x00)
    }

    /**
     * Builds command 0x01 from two byte values.
     *
     * @return BLE command byte array.
     */
    fun buildPairCommand(voltage: Byte, batteryLevel: Byte): ByteArray {
        // Battery level goes before voltage, the reverse of the parameter order.
        return byteArrayOf(0x01, batteryLevel, voltage)
    }
}
