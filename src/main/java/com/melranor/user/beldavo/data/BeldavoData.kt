package com.melranor.user.beldavo.data

import com.google.gson.annotations.SerializedName

/** One waist record of blood-lipid/record/selectLumbarPage: its day and the waist in cm. */
class BeldavoData(
    @SerializedName("date")
    val date: String = "",
    @SerializedName("weight")
    val weight: String? = null
)
