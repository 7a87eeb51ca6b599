package com.melranor.user.device.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only status has no annotation key, and it is var so the list row can be updated in place.
 */
data class DeviceData(
    @c_2("id")
    val id: String,
    @c_2("mac")
    val address: String,
    @c_2("name")
    val name: String,
    @c_2("lastConnectedTime")
    val lastConnectedTime: Long,
    var status: Int
)
