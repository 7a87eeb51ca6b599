/*
 * Builds the route to the feedback list screen; its builder sets only the path and takes no
 * arguments.
 */
package com.melranor.user.feedback.ui;

import app.router.ActivityRoute;

public class FeedbackListRouter {
    public static class Builder extends ActivityRoute.Builder<Builder> {
        Builder() {
            super("/com.melranor.user.feedback.ui.feedbacklistactivity");
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }
}
