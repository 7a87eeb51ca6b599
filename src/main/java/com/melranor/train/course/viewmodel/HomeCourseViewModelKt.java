/*
 * Three snake_case string keys held as compile-time constants; each value is the lower-case form
 * of its constant name.
 */
package com.melranor.train.course.viewmodel;

import org.jetbrains.annotations.NotNull;

public final class HomeCourseViewModelKt {

    @NotNull
    public static final String BLOOD_LEVEL = "blood_level";

    @NotNull
    public static final String NEED_EFFICIENT_TIME = "need_efficient_time";

    @NotNull
    public static final String SCHEDULE_WEEK_ID = "schedule_week_id";

}
