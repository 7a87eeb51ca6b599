/*
 * Holds immutable values; registeredDays and currentStage are required, all other fields default
 * to null.
 */
package com.melranor.train.course.data.share

import androidx.annotation.Keep

/**
 * The list field takes a java.util.ArrayList, so a plain Kotlin List must be converted first.
 */
@Keep
data class StageGoalSummaryShareData(
    val avatar: String? = null,
    val registeredDays: Int,
    val date: String? = null,
    val currentStage: Int,
    val reachGoalWeekNum: Int? = null,
    val currentWeek: Int? = null,
    val totalWeeks: Int? = null,
    val reachGoalDetailList: java.util.ArrayList<Int>? = null,
    val totalEfficientDuration: Int? = null,
)
