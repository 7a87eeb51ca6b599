/*
 * Immutable state for the course page's top section: weekly training counts as ready-made strings,
 * a health-level drawable, the daily highlight, guide and dialog flags, and an optional callback.
 */
package com.melranor.train.course.data.uistate

import androidx.annotation.DrawableRes

import com.melranor.train.R
import com.melranor.train.course.data.DailyHighlightVO

/**
 * Every field has a default, so CourseTopUIState() is the empty state, showing the level 1
 * drawable.
 */
data class CourseTopUIState(
    val currentWeekTrain: String = "",
    val totalWeekTrain: String = "",
    @DrawableRes
    val bloodLevelRes: Int = R.drawable.train_img_health_level_1,
    val dailyHighLight: DailyHighlightVO? = null,
    val showNewGuide: Boolean = false,
    val showFirstWeekDialog: Boolean = false,
    val scheduleStateId: Int? = null,
    val bloodAniSection: Pair<Int, Int>? = null,
    val heathLevelInvoke: (() -> Unit)? = null
)
