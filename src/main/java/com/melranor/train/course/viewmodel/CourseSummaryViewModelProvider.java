package com.melranor.train.course.viewmodel;

/** Hilt's factory of CourseSummaryViewModel (its members are injected by CourseSummaryViewModelInjector). */
public final class CourseSummaryViewModelProvider {
    private CourseSummaryViewModelProvider() {
    }

    public static CourseSummaryViewModel create() {
        return new CourseSummaryViewModel();
    }
}
