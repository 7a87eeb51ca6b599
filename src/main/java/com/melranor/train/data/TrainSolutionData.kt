/*
 * Gson maps the JSON of a training plan onto this class, key by key, through the SerializedName
 * annotations. Dates such as start, end, startDay and endDay stay as raw strings and are not
 * parsed here. The nested phase and first-week course lists, and the optional share and medicine
 * blocks, hang off the same object. Serializable lets the whole plan be written with Java
 * serialization.
 */
package com.melranor.train.data

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The property shareData is read from the JSON key "sharePage", so renaming the property does not
 * change the wire format. The minHeartbeatZone and maxHeartbeatZone defaults of 0 apply only when
 * Kotlin code calls this constructor. Gson builds an instance without it, so an absent key can
 * leave those fields null.
 */
@StabilityInferred(parameters = 0)
data class TrainSolutionData(
    @SerializedName("created") val created: String,
    @SerializedName("currCardiopulmonaryFunction") val currCardiopulmonaryFunction: String?,
    @SerializedName("currWeight") val currWeight: Int,
    @SerializedName("currentWeek") val currentWeek: Int,
    @SerializedName("efficientPeriod") val efficientPeriod: Int,
    @SerializedName("end") val end: String,
    @SerializedName("endDay") val endDay: String,
    @SerializedName("heartbeatHighLimit") val heartbeatHighLimit: Int,
    @SerializedName("heartbeatLowerLimit") val heartbeatLowerLimit: Int,
    @SerializedName("reducedWeight") val reducedWeight: Int,
    @SerializedName("solutionId") val solutionId: Int,
    @SerializedName("start") val start: String,
    @SerializedName("startDay") val startDay: String,
    @SerializedName("targetCardiopulmonaryFunction") val targetCardiopulmonaryFunction: String,
    @SerializedName("targetPeriod") val targetPeriod: Int,
    @SerializedName("targetWeight") val targetWeight: Int,
    @SerializedName("totalReachedStandardWeeks") val totalReachedStandardWeeks: Int,
    @SerializedName("totalWeeks") val totalWeeks: Int,
    @SerializedName("userId") val userId: Long,

    @SerializedName("trainPhaseDetails") val trainPhaseDetails: ArrayList<TrainPhaseDetailVO>,

    @SerializedName("firstWeekCourses") val firstWeekCourses: ArrayList<FirstWeekCourseVO>,

    @SerializedName("sharePage") val shareData: ShareData?,

    @SerializedName("therapyPlanMedicineDisplay") val therapyPlanMedicineDisplay: TherapyPlanMedicineDisplay?,

    @SerializedName("minHeartbeatZone") val minHeartbeatZone: Int? = 0,
    @SerializedName("maxHeartbeatZone") val maxHeartbeatZone: Int? = 0

): Serializable
