/*
 * Provider that builds a new FeedbackRepository on every get call, by delegating to the static
 * create method.
 */
package com.melranor.user.feedback.repo;

import javax.inject.Provider;

public final class FeedbackRepositoryFactory implements Provider {
    @Override
    public Object get() {
        return create();
    }

    public static FeedbackRepository create() {
        return new FeedbackRepository();
    }
}
