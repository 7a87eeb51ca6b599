/*
 * Opens the "/train/course" route through ARouter, passing the course id, name, status, task URL
 * or URLs and the today and continuous flags as extras under course_task_* keys.
 */
package com.melranor.train.test.tools

import com.alibaba.android.arouter.launcher.ARouter

object CourseTestNavigator {

    fun navigate(
        courseId: String, courseName: String, status: Int, taskUrl: String?,
        taskUrls: String?, isTodayTask: Boolean, isContinuous: Boolean = false
    ) {
        ARouter.getInstance()
            .build("/train/course")
            .withString("course_task_url", taskUrl)
            .withSerializable("course_task_urls", taskUrls)
            .withString("course_task_name", courseName)
            .withString("course_task_id", courseId)
            .withInt("course_task_status", status)
            .withBoolean("course_today_task", isTodayTask)
            .withBoolean("course_is_continuous", isContinuous)
            .navigation()
    }
}
