/*
 * Gson model pairing a day string with whether that day is active.
 */
package com.melranor.user.trainrecord.data

import com.google.gson.annotations.SerializedName

data class TrainedWeekRecord(
    @SerializedName("day")
    val day: String,
    @SerializedName("isActive")
    val isActive: Boolean,
)
