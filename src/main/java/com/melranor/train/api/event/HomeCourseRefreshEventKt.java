/*
 * Holds the single string key "home_course_refresh", which is copied as a compile-time constant
 * into every class that reads it.
 */
package com.melranor.train.api.event;

import org.jetbrains.annotations.NotNull;

/**
 * 首页刷新一次课程数据
 */
public final class HomeCourseRefreshEventKt {

    @NotNull
    public static final String HOME_COURSE_REFRESH = "home_course_refresh";

}
