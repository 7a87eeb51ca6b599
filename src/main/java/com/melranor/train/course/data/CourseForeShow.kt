package com.melranor.train.course.data

import java.io.Serializable

/**
 * 训练播报数据
 */
data class CourseForeShow(
    /**
     * 训练课程次数
     */
    val courseNum: Int?,
    /**
     * 训练时间差
     */
    val efficientExercisesDuration: Int
) : Serializable
