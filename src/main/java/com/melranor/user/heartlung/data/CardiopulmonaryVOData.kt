/*
 * One heart-rate reading at a time point with an offset, parsed by Gson and marked @Keep.
 */
package com.melranor.user.heartlung.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CardiopulmonaryVOData(
        @SerializedName("heartRate")
        val heartRate: Int,
        @SerializedName("timePoint")
        val timePoint: String,
        val offset: Int
)
