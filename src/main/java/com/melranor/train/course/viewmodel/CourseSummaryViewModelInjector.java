package com.melranor.train.course.viewmodel;

import com.melranor.train.course.api.HomeCourseRepository;

/** Hilt's members injector of CourseSummaryViewModel: sets its @Inject repository. */
public final class CourseSummaryViewModelInjector {
    private CourseSummaryViewModelInjector() {
    }

    public static void injectRepository(CourseSummaryViewModel instance, HomeCourseRepository repository) {
        instance.setRepository(repository);
    }
}
