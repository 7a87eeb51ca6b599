/*
 * Gson model of one day's training entry and its active flag.
 */
package com.melranor.health.consultant.data

import com.google.gson.annotations.SerializedName

data class TrainRecord(
    @SerializedName("day")
    val day: String,
    @SerializedName("isActive")
    val isActive: Boolean
)
