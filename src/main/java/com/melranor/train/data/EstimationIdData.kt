/*
 * Gson maps the JSON key id onto estimationId.
 */
package com.melranor.train.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EstimationIdData(
    @SerializedName(value = "id")
    val estimationId: String
)
