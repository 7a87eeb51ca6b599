package com.melranor.train.course.ui;

/** CourseSummaryActivity's injector, implemented by the activity component. */
public interface CourseSummaryInjector {
    void inject(CourseSummaryActivity courseSummary);
}
