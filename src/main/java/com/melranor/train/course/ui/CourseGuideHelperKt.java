package com.melranor.train.course.ui;

import org.jetbrains.annotations.g_2;

public final class CourseGuideHelperKt {

    /**
     * Key string for the new guide flag. Keep the exact text.
     */
    @g_2
    public static final String NEW_GUIDE_SHOW = "new_guide_show";

}
