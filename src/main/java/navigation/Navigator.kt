package navigation

import app.router.ActivityRoute

/** The route to one training schedule's course report (CourseReportActivity), as the advisor's course-report message opens it. */
class Navigator private constructor() : ActivityRoute.Builder<Navigator>("/com.melranor.train.report.ui.coursereportactivity") {

    fun withScheduleStateId(scheduleStateId: String?) = withString("scheduleStateId", scheduleStateId)

    companion object {
        @JvmStatic
        fun getInstance() = Navigator()
    }
}
