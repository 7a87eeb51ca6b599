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
    /** The weeks of the whole plan; the grid pads sportsRecordList up to this many. */
    @SerializedName("totalWeeks")
    val totalWeeks: Int = 0,
    /** A note shown above the grid, none when empty. */
    @SerializedName("tip")
    val tip: String? = null,
)
