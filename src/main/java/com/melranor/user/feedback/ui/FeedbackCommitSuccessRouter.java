/*
 * Builds the route to the feedback commit success screen; its builder sets only the path and adds
 * no arguments.
 */
package com.melranor.user.feedback.ui;

import app.router.ActivityRoute;

public class FeedbackCommitSuccessRouter {
    public static class Builder extends ActivityRoute.Builder<Builder> {
        Builder() {
            super("/com.melranor.user.feedback.ui.feedbackcommitsuccessactivity");
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }
}
