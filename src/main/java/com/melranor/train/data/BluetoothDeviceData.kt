/*
 * Gson-mapped Bluetooth device record; the JSON keys mac and lastConnectedTime fill address and
 * lastTime.
 */
package com.melranor.train.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BluetoothDeviceData(
    val id: String,
    val name: String,
    @SerializedName(value = "mac")
    val address: String,
    @SerializedName(value = "lastConnectedTime")
    val lastTime: Long
)
