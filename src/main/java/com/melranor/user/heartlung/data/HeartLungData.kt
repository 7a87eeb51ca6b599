/*
 * Gson-mapped summary of one cardiopulmonary test, holding the result text, its description,
 * estimate time, id, stair index and an optional report link.
 */
package com.melranor.user.heartlung.data

import com.google.gson.annotations.SerializedName

/**
 * Here estimateTime is a String, while HeartLungResultData reads the same key as a Long; detailUrl
 * is the only nullable field.
 */
data class HeartLungData(
    @SerializedName("cardiopulmonary")
    val cardiopulmonary:String,
    @SerializedName("cardioPulmanoryDescritption")
    val cardioPulmanoryDescritption:String,
    @SerializedName("estimateTime")
    val estimateTime:String,
    @SerializedName("id")
    val id:String,
    @SerializedName("stairIndex")
    val stairIndex:Float,
    /** The page of this test's report, opened through the router. */
    @SerializedName("detailUrl")
    val detailUrl: String? = null,
    )
