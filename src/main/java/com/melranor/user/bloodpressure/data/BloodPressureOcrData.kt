package com.melranor.user.bloodpressure.data

import com.google.gson.annotations.SerializedName

/** The readings recognised on a blood pressure photo; any of them may be missing. */
class BloodPressureOcrData(
    @SerializedName("systolicPressure")
    val systolicPressure: String? = null,
    @SerializedName("diastolicPressure")
    val diastolicPressure: String? = null,
    @SerializedName("pulseRate")
    val pulseRate: String? = null
)
