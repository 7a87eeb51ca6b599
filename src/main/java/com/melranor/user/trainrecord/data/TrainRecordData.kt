/*
 * Holds one week of training records as Gson parses it from JSON. It also carries two screen-state
 * fields that are not named in the JSON mapping.
 */
package com.melranor.user.trainrecord.data

import androidx.annotation.Keep
import com.melranor.user.trainrecord.data.TrainedWeekRecord
import com.google.gson.annotations.SerializedName

@Keep
data class TrainRecordData(
    @SerializedName("isCurrentWeek")
    val isCurrentWeek: Boolean,
    @SerializedName("timeMinInStrength")
    val timeMinInStrength: String,
    @SerializedName("timeMinInStrengthTotal")
    val timeMinInStrengthTotal: String,
    @SerializedName("timePerInStrength")
    val timePerInStrength: String,
    @SerializedName("trainedTimeMin")
    val trainedTimeMin: String,
    @SerializedName("trainedTimeMinTotal")
    val trainedTimeMinTotal: String,
    @SerializedName("trainedWeekRecord")
    var trainedWeekRecord: List<TrainedWeekRecord>?,
    @SerializedName("weekNo")
    val weekNo: String,
    @SerializedName("doctorAvatar")
    val doctorAvatar: String,
    @SerializedName("doctorName")
    val doctorNickname: String,
    @SerializedName("commentInfo")
    val doctorRemark: String,
    var reachStandard: Int,
    var expanding: Boolean? = false,
)
