/*
 * Gson-mapped device entry whose JSON mac key fills address; only status can change after
 * construction.
 */
package com.melranor.user.device.data

import com.google.gson.annotations.SerializedName

data class DeviceData(
    @SerializedName("id")
    val id: String,
    @SerializedName("mac")
    val address: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("lastConnectedTime")
    val lastConnectedTime: Long,
    var status: Int
)
