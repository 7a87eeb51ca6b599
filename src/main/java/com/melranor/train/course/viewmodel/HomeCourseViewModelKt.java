package com.melranor.train.course.viewmodel;

import org.jetbrains.annotations.g_2;

public final class HomeCourseViewModelKt {

    /**
     * Key strings in snake_case; they are compared exactly as written.
     */
    @g_2
    public static final String BLOOD_LEVEL = "blood_level";

    @g_2
    public static final String NEED_EFFICIENT_TIME = "need_efficient_time";

    @g_2
    public static final String SCHEDULE_WEEK_ID = "schedule_week_id";

}
