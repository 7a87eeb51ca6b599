package courselock

import app.train.CourseTaskHelper
import com.google.gson.Gson
import com.melranor.train.api.data.CourseTask
import router.Router

/**
 * Starts an unlocked course of the course tab: a walk course (courseType 2) through the
 * /train/walk/course method route, any other through the course launcher. Locked courses never
 * reach here: the list shows their tip instead.
 */
object CourseLockHandler {

    fun handle(task: CourseTask) = startCourse(task)

    fun startCourse(data: CourseTask) {
        if (data.courseType?.toIntOrNull() == 2) {
            Router.build("/train/walk/course")
                .withString("course_task_json", Gson().toJson(data))
                .navigation()
        } else {
            CourseTaskHelper.startCourseTask(data)
        }
    }
}
