/*
 * Shared constants for course training: a log tag, string keys under which course data and flags
 * are passed, and a progress save threshold of 10000.
 */
package com.melranor.train.test.ui;

import org.jetbrains.annotations.NotNull;

public final class CourseTrainActivityKt {
    @NotNull
    public static final String TAG = "CourseTrainActivity";

    /**
     * 课程是否是连续观看
     */
    @NotNull
    public static final String course_is_continuous = "course_is_continuous";

    @NotNull
    public static final String course_today_task = "course_today_task";

    /**
     * 跳转过来的
     */
    @NotNull
    public static final String from_jump = "from_jump";

    /**
     * These task keys name one course task's id, name, single url, url list and status.
     */
    @NotNull
    public static final String course_task_id = "course_task_id";

    @NotNull
    public static final String course_task_name = "course_task_name";

    @NotNull
    public static final String course_task_url = "course_task_url";

    @NotNull
    public static final String course_task_urls = "course_task_urls";

    @NotNull
    public static final String course_task_status = "course_task_status";

    /**
     * 课程进度保存点
     */
    public static final int save_threshold = 10000;
}
