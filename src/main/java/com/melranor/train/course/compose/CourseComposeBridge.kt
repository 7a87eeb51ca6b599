package com.melranor.train.course.compose

/** The course summary's entry to its compose share pages. */
class CourseComposeBridge private constructor() {

    /** Shares the stage summary reached at the end of a course. */
    class ShareController {
        fun share() {
            StageSummaryShareRoute.builder().shareAction().perform()
        }
    }

    fun getShareController() = ShareController()

    companion object {
        private val instance = CourseComposeBridge()

        @JvmStatic
        fun getInstance() = instance
    }
}
