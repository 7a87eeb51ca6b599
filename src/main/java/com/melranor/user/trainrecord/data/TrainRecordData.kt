package com.melranor.user.trainrecord.data

import androidx.annotation.Keep
import com.melranor.user.trainrecord.data.TrainedWeekRecord as TrainRecordItem
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class TrainRecordData(
    @c_2("isCurrentWeek")
    val isCurrentWeek: Boolean,
    @c_2("timeMinInStrength")
    val timeMinInStrength: String,
    @c_2("timeMinInStrengthTotal")
    val timeMinInStrengthTotal: String,
    @c_2("timePerInStrength")
    val timePerInStrength: String,
    @c_2("trainedTimeMin")
    val trainedTimeMin: String,
    @c_2("trainedTimeMinTotal")
    val trainedTimeMinTotal: String,
    @c_2("trainedWeekRecord")
    var trainedWeekRecord: List<TrainRecordItem>?,
    @c_2("weekNo")
    val weekNo: String,
    @c_2("doctorAvatar")
    val doctorAvatar: String,
    @c_2("doctorName")
    val doctorNickname: String,
    @c_2("commentInfo")
    val doctorRemark: String,
    var reachStandard: Int,
    var expanding: Boolean? = false,
)
