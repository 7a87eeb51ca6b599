package com.melranor.train.course.compose;

import app.router.ActivityRoute;

/** The route to EffectiveTrainingShareActivity (the course summary's effective-time share). */
public class EffectiveTrainingShareRoute {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityRoute.Builder<Builder> {
        Builder() {
            super("/com.melranor.train.course.compose.effectivetrainingshareactivity");
        }
    }
}
