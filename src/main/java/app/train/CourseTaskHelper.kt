/*
 * Opens a course task through CourseRouter, passing the task, possibly null, and the continuous
 * flag as extras.
 */
package app.train

import com.melranor.train.api.data.CourseTask
import com.melranor.train.test.ui.CourseRouter

object CourseTaskHelper {
    fun startCourseTask(task: CourseTask?, isContinuous: Boolean = false) {
        CourseRouter.builder()
            .withExtra("course_task", task)
            ?.withBoolean("course_is_continuous", isContinuous)
            ?.build()
            ?.execute()
    }

}
