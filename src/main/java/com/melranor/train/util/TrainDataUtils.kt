/*
 * Derives heart-rate targets from the stored age and hypertension flag: max is 205.8 minus 0.685
 * times age, the low target is 64% of max, and the high target is 95%, or 77% with hypertension.
 * Also resets the BLE connection state.
 */
package com.melranor.train.util

import android.content.Context
import com.melranor.base.util.KvStore
import com.melranor.bledevice.ViaBleManager
import com.melranor.bledevice.quabevio.QuabeVioStatus
import kotlin.math.roundToInt

fun getUserAge(): Int {
    // With no stored age, 40 is used.
    return KvStore.instance.getInt("course_property_age", 40)
}

fun getHeartRateMax(): Float {
    return 205.8F - 0.685F * getUserAge()
}

fun getValidTrainingHeartRate(): Int {
    return getRecommendRate()
}

fun getRecommendRate(): Int {
    // Age 40: max 178.4, times 0.64 is 114.176, which rounds to 114.
    return (HEART_RATE_LOW * getHeartRateMax()).roundToInt()
}

fun getHeartRateLow(): Int = getRecommendRate()

fun getHeartRateHigh(): Int {
    val isHypertension = KvStore.instance.getInt("course_property_is_hypertension", 0) == 1
    val ratio = if (isHypertension) HEART_RATE_HIGH_HIGH_PRESSURE else HEART_RATE_HIGH_NORMAL
    // Age 40: 0.95 × 178.4 = 169.48 gives 169; with hypertension 0.77 × 178.4 = 137.368 gives 137.
    return (getHeartRateMax() * ratio).roundToInt()
}

// 心率单位start********************************************************************************
const val HEART_RATE_LOW = 0.64F // 推荐心率

const val HEART_RATE_HIGH_NORMAL = 0.95F // 正常血压的临界心率

const val HEART_RATE_HIGH_HIGH_PRESSURE = 0.77F // 高血压的临界心率
// 心率单位end********************************************************************************

fun clearBleInfo(context: Context) {
    // Marks the device unconnected and clears it before stopping the connection, then blanks the
    // stored MAC and debug keys.
    ViaBleManager.status = QuabeVioStatus.UN_CONNECTED
    ViaBleManager.curDevice = null
    ViaBleManager.stopConnectDevice(context)
    KvStore.instance.putString("device_mac_info", "")
    KvStore.instance.putString("connected_device_debug", "")
}

/**
 * 300 000 ms.
 */
const val train_five_minutes = 300 * 1000L // 5分钟
