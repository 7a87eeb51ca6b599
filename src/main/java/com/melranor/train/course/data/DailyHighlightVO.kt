/*
 * Describes one daily highlight item as an Int type plus optional course preview, prepared course,
 * highlight course and weekly-target tip, each defaulting to null.
 */
package com.melranor.train.course.data

import androidx.annotation.Keep
import com.melranor.train.api.data.CourseTask

@Keep
data class DailyHighlightVO(val type: Int,
                            val courseForeshowVO: CourseForeShow? = null,
                            val coursePreparedVO: CoursePrepared? = null,
                            val todayHightCourse: CourseTask? = null,
                            val gradingWeekTargetReachedTips:String ? = null,
                            // 本周剩余需要完成该课程时长
                            var needEfficientExercisesDuration:Int?  = null
) {

}
