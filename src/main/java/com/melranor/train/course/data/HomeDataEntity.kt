package com.melranor.train.course.data

import androidx.annotation.Keep
import com.melranor.train.api.data.CourseTask

/**
 * The course tab's data (GET blood-lipid/home). status: 1 novice week, 2 training week, 5 plan
 * finished (next week's plan is shown).
 */
@Keep
data class HomeDataEntity(
    val status: Int = 0,
    val isDisplayScheduleSummary: Int = 0,
    val scheduleStateId: Int? = null,
    val currentWeek: Int? = null,
    val totalReachedStandardWeeks: Int = 0,
    val weekTaskReachedStandard: Boolean = false,
    val currEfficientExercisesDuration: Int? = null,
    val targetEfficientExercisesDuration: Int? = null,
    val needEfficientExercisesDuration: Int? = null,
    val evvaLixVesselVO: EvvaLixVesselVO? = null,
    val dailyHighlightVO: DailyHighlightVO? = null,
    val todayRecord: List<RecordTask>? = null,
    val todayCourse: List<CourseTask>? = null,
    val guideTasks: List<GuideTask>? = null,
)
