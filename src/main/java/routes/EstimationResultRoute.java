package routes;

import app.router.ActivityRoute;

/** The route to the fitness result page (/train/estimation) for one estimation. */
public class EstimationResultRoute {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityRoute.Builder<Builder> {
        Builder() {
            super("/train/estimation");
        }

        public Builder estimationId(String estimationId) {
            withString("estimationId", estimationId);
            return this;
        }
    }
}
