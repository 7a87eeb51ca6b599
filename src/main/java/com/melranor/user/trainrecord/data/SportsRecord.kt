/*
 * Gson model of one training week: its weekNo, its reachStandard value, and whether it is the
 * current week.
 */
package com.melranor.user.trainrecord.data

import com.google.gson.annotations.SerializedName

data class SportsRecord(
    @SerializedName("isCurrentWeek")
    val isCurrentWeek: Boolean,
    @SerializedName("reachStandard")
    val reachStandard: Int,
    @SerializedName("weekNo")
    val weekNo: Int,
)
