/*
 * Gson result holding an Int flag isExistActiveEstimation and a latestEstimationId that may be
 * null.
 */
package com.melranor.train.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EstimationSearchData(
    @SerializedName(value = "isExistActiveEstimation")
    val isExistActiveEstimation: Int,
    @SerializedName(value = "latestEstimationId")
    val latestEstimationId: String?
)
