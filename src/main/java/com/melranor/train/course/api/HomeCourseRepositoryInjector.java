package com.melranor.train.course.api;

/** Hilt's members injector of HomeCourseRepository: sets its @Inject service. */
public final class HomeCourseRepositoryInjector {
    private HomeCourseRepositoryInjector() {
    }

    public static void injectRepository(HomeCourseRepository instance, CourseApi service) {
        instance.setService(service);
    }
}
