/*
 * Gson-mapped full cardiopulmonary result that adds the subject's age and sex and a list of
 * CardiopulmonaryVOData entries to the summary fields.
 */
package com.melranor.user.heartlung.data

import com.google.gson.annotations.SerializedName

/**
 * The list is read from the key cardiopulmonaryVO, though the property is named
 * cardiopulmonaryVOData; estimateTime arrives as a Long.
 */
data class HeartLungResultData(
    @SerializedName("cardiopulmonary")
    val cardiopulmonary:String,
    @SerializedName("cardioPulmanoryDescritption")
    val cardioPulmanoryDescritption:String,
    @SerializedName("estimateTime")
    val estimateTime:Long,
    @SerializedName("id")
    val id:String,
    @SerializedName("stairIndex")
    val stairIndex:Float,
    @SerializedName("age")
    val age:String,
    @SerializedName("sex")
    val sex:String,
    @SerializedName("cardiopulmonaryVO")
    val cardiopulmonaryVOData:List<CardiopulmonaryVOData>
)
