package com.melranor.train.data

import java.io.Serializable

/**
 * 用户首周课程数据实体
 */
data class FirstWeekCourseVO(
    val scheduleCourseId: Long,
    val courseName: String,
    val duration: Int?,
    val coverUrl: String,
    val evvalixExerciseCourseId: Int,
    val firstCourseLabel: Boolean
) : Serializable
