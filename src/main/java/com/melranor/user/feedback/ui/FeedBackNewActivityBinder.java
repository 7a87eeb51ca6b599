/*
 * Route binder for FeedBackNewActivity that casts the target and copies no route arguments.
 */
package com.melranor.user.feedback.ui;

import android.os.Bundle;

import router.RouteBinder;

public class FeedBackNewActivityBinder implements RouteBinder {
    @Override
    public void bind(Object target, Bundle args) {
        FeedBackNewActivity x = (FeedBackNewActivity) target;
    }
}
