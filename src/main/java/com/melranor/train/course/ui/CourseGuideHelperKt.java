/*
 * Holds the single string key "new_guide_show", copied at compile time into every class that reads
 * it.
 */
package com.melranor.train.course.ui;

import org.jetbrains.annotations.NotNull;

public final class CourseGuideHelperKt {

    @NotNull
    public static final String NEW_GUIDE_SHOW = "new_guide_show";

}
