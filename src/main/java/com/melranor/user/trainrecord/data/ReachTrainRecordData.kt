package com.melranor.user.trainrecord.data

import com.google.gson.annotations.SerializedName

/**
 * sumReachStandard is read as sent and is not recomputed from sportsRecordList.
 */
data class ReachTrainRecordData(
    @SerializedName("sportsRecordList")
    val sportsRecordList: List<SportsRecord>,
    @SerializedName("sumReachStandard")
    val sumReachStandard: Int,
)
