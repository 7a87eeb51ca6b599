/*
 * Holds immutable values: every field has an empty or zero default except the required list.
 */
package com.melranor.train.course.data

import androidx.annotation.Keep

@Keep
data class WeekGoalSummary(
    val avatar: String = "",
    val registeredDays: Int = 0,
    val date: String = "",
    val reachGoalWeekNum: Int = 0,
    val currentWeek: Int = 0,
    val totalWeeks: Int = 0,
    val reachGoalDetailList: List<Int>,
    val totalEfficientDuration: Int = 0,
)
