/*
 * Provides a builder for routes to the /train/course path, adding nothing on top of the
 * ActivityRoute.Builder base.
 */
package com.melranor.train.test.ui;

import app.router.ActivityRoute;

@SuppressWarnings("unused")
public class CourseRouter {

    public static CourseRouteBuilder builder() {
        return new CourseRouteBuilder();
    }

    public static class CourseRouteBuilder extends ActivityRoute.Builder<CourseRouteBuilder> {

        CourseRouteBuilder() {
            super("/train/course");
        }

    }
}
