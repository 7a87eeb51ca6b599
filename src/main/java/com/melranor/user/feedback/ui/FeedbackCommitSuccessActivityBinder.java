/*
 * Route binder for FeedbackCommitSuccessActivity that casts the target and copies no route
 * arguments into it.
 */
package com.melranor.user.feedback.ui;

import android.os.Bundle;

import router.RouteBinder;

public class FeedbackCommitSuccessActivityBinder implements RouteBinder {
    @Override
    public void bind(Object target, Bundle args) {
        FeedbackCommitSuccessActivity x = (FeedbackCommitSuccessActivity) target;
    }
}
