/*
 * Route binder for FeedbackListActivity that casts the target and copies no route arguments.
 */
package com.melranor.user.feedback.ui;

import android.os.Bundle;

import router.RouteBinder;

public class FeedbackListActivityBinder implements RouteBinder {
    @Override
    public void bind(Object target, Bundle args) {
        FeedbackListActivity x = (FeedbackListActivity) target;
    }
}
