/*
 * Entry point to the week-goal share page: builder() returns a route builder fixed to that page's
 * path, ready for further options.
 */
package com.melranor.train.course.ui;

import app.router.ActivityRoute;

/** The route to WeeklyPerformanceActivity (the week-goal share). */
public class WeeklyPerformanceRoute {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityRoute.Builder<Builder> {
        Builder() {
            super("/com.melranor.train.course.ui.weeklyperformanceactivity");
        }
    }
}
