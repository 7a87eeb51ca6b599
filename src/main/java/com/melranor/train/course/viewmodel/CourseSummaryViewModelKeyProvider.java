package com.melranor.train.course.viewmodel;

/** The key of CourseSummaryViewModel in Hilt's view model map. */
public final class CourseSummaryViewModelKeyProvider {
    private CourseSummaryViewModelKeyProvider() {
    }

    public static String getKey() {
        return "com.melranor.train.course.viewmodel.CourseSummaryViewModel";
    }
}
