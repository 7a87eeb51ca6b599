/*
 * Builds the route to the /feedback/detail screen; withId stores the int under the id key that
 * FeedbackDetailActivityBinder reads back.
 */
package com.melranor.user.feedback.ui;

import app.router.ActivityRoute;

public class FeedbackDetailRouter {
    public static class Builder extends ActivityRoute.Builder<Builder> {
        Builder() {
            super("/feedback/detail");
        }

        public Builder withId(int value) {
            super.putInt("id", value);
            return this;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }
}
