package com.melranor.train.course.viewmodel;

import com.melranor.train.course.api.HomeCourseRepository;

/** Hilt's members injector of HomeCourseViewModel: sets its @Inject repository. */
public final class HomeCourseViewModelInjector {
    private HomeCourseViewModelInjector() {
    }

    public static void injectRepository(HomeCourseViewModel instance, HomeCourseRepository repository) {
        instance.setRepository(repository);
    }
}
