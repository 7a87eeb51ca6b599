/*
 * Serializable heart-rate sample parsed by Gson; timeStamp, offset and heartRateValue use their
 * own property names as JSON keys.
 */
package com.melranor.train.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class CardiopulmonaryVOData(
    @SerializedName(value = "heartRate")
    val heartRate: Int,
    @SerializedName(value = "timePoint")
    val timePoint: String,
    val timeStamp: Long,
    val offset: Int,
    val heartRateValue: Int
) : Serializable
