package com.melranor.train.course.ui;

/** HomeCourseFragment's injector, implemented by the fragment component. */
public interface HomeCourseFragmentInjector {
    void injectHomeCourseFragment(HomeCourseFragment homeCourseFragment);
}
