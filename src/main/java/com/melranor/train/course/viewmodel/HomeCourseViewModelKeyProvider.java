package com.melranor.train.course.viewmodel;

/** The key of HomeCourseViewModel in Hilt's view model map. */
public final class HomeCourseViewModelKeyProvider {
    private HomeCourseViewModelKeyProvider() {
    }

    public static String getKey() {
        return "com.melranor.train.course.viewmodel.HomeCourseViewModel";
    }
}
