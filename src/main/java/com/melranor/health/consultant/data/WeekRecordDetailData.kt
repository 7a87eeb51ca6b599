/*
 * Gson model of one week's training summary alongside a doctor's comment and details. Each
 * property is filled from the JSON key named in its SerializedName. The week's per-day entries
 * arrive as a list of TrainRecord objects.
 */
package com.melranor.health.consultant.data

import com.google.gson.annotations.SerializedName

/**
 * Gson sets properties by reflection, so a key missing from the JSON can leave a non-null property
 * such as trainRecords holding null.
 */
data class WeekRecordDetailData(
    @SerializedName("commentInfo")
    val commentInfo: String,
    @SerializedName("commentTime")
    val commentTime: String,
    @SerializedName("doctorAvatar")
    val doctorAvatar: String,
    @SerializedName("doctorName")
    val doctorName: String,
    @SerializedName("endDate")
    val endDate: String,
    @SerializedName("reachStandard")
    val reachStandard: Boolean,
    @SerializedName("reachStandardTime")
    val reachStandardTime: Int,
    @SerializedName("startDate")
    val startDate: String,
    @SerializedName("timeMinInStrength")
    val timeMinInStrength: Int,
    @SerializedName("trainRecords")
    val trainRecords: List<TrainRecord>,
    @SerializedName("weekId")
    val weekId: Int,
    @SerializedName("userName")
    val userName: String,
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("doctorHospital")
    val doctorHospital: String,
    @SerializedName("doctorJobTitle")
    val doctorJobTitle: String
)
