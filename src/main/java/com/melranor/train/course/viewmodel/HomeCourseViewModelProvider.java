package com.melranor.train.course.viewmodel;

/** Hilt's factory of HomeCourseViewModel (its members are injected by HomeCourseViewModelInjector). */
public final class HomeCourseViewModelProvider {
    private HomeCourseViewModelProvider() {
    }

    public static HomeCourseViewModel create() {
        return new HomeCourseViewModel();
    }
}
