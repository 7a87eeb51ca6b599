package com.melranor.train.course.compose;

import app.router.ActivityRoute;

/** The route to StageSummaryShareActivity (the course summary's stage-goal share). */
public class StageSummaryShareRoute {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityRoute.Builder<Builder> {
        Builder() {
            super("/com.melranor.train.course.compose.stagesummaryshareactivity");
        }

        /** The share action of the stage summary: opens the share page. */
        public Builder shareAction() {
            return this;
        }

        public Object perform() {
            return build().execute();
        }
    }
}
