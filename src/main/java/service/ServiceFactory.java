package service;

import core.Service2;
import step.StepApiProvider;

/** Provides the step source to the Hilt component (the generated provider's form). */
public final class ServiceFactory {
    private ServiceFactory() {
    }

    public static Service2 create() {
        return StepApiProvider.INSTANCE.getStepApi();
    }
}
