package com.melranor.train.course.viewmodel

/** The plan week the course tab last loaded; -1 until the server names one. */
object CourseWeekUtil {
    private var currentWeek = -1

    fun setCurrentWeek(week: Int) {
        currentWeek = week
    }

    fun getCurrentWeek(): Int = currentWeek
}
