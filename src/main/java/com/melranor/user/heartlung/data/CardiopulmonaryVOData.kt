package com.melranor.user.heartlung.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Keep stops the shrinker from removing or renaming this class and its fields.
 */
@Keep
data class CardiopulmonaryVOData(
        @c_2("heartRate")
        val heartRate: Int,
        @c_2("timePoint")
        val timePoint: String,
        val offset: Int
)
