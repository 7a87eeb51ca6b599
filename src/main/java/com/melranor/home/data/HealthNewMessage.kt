/*
 * Gson-mapped payload pairing a count with a start date string.
 */
package com.melranor.home.data

import com.google.gson.annotations.SerializedName

data class HealthNewMessage (
    @SerializedName("count")
    val count: Int,
    @SerializedName("startDate")
    val startDate: String,
)
