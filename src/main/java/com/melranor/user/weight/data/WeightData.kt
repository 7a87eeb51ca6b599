package com.melranor.user.weight.data

import com.google.gson.annotations.SerializedName

/**
 * One weight log of the paged list at blood-lipid/weight/weight: the day it was recorded and the
 * weight in kg.
 */
class WeightData(
    @SerializedName("date")
    val date: String = "",
    @SerializedName("weight")
    val weight: String? = null
)
