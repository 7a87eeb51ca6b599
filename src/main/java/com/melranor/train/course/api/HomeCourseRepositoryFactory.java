package com.melranor.train.course.api;

import javax.inject.Provider;

/** Hilt's factory of HomeCourseRepository (its members are injected by HomeCourseRepositoryInjector). */
public final class HomeCourseRepositoryFactory implements Provider<HomeCourseRepository> {
    @Override
    public HomeCourseRepository get() {
        return create();
    }

    public static HomeCourseRepository create() {
        return new HomeCourseRepository();
    }
}
