/*
 * Builds the route to the feedback commit screen, whose path is fixed in the Builder constructor.
 * withTypeId and withExtraImgUri store values under the keys FeedbackCommitActivityBinder reads
 * back, so both sides must keep the same names.
 */
package com.melranor.user.feedback.ui;

import app.router.ActivityRoute;

public class FeedbackCommitRouter {
    public static class Builder extends ActivityRoute.Builder<Builder> {
        Builder() {
            super("/com.melranor.user.feedback.ui.feedbackcommitactivity");
        }

        public Builder withTypeId(int value) {
            super.putInt("typeId", value);
            return this;
        }

        public Builder withExtraImgUri(String value) {
            super.putString("extraImgUri", value);
            return this;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }
}
