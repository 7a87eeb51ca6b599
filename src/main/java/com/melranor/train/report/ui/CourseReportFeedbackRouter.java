/*
 * Builds routes to the course report feedback activity by its path string: builder returns a fresh
 * RouteBuilder, and open builds and executes the route.
 */
package com.melranor.train.report.ui;

import app.router.ActivityRoute;

@SuppressWarnings("unused")
public class CourseReportFeedbackRouter {

    public static RouteBuilder builder() {
        return new RouteBuilder();
    }

    public static class RouteBuilder extends ActivityRoute.Builder<RouteBuilder> {

        RouteBuilder() {
            super("/com.melranor.train.report.ui.coursereportfeedbackactivity");
        }

        /** The report's schedule feedback: the questionnaire page takes no extras. */
        public RouteBuilder withFeedback() {
            return this;
        }

        /**
         * Returns whatever execute yields for the built route.
         */
        public Object open() {
            return build().execute();
        }

    }
}
