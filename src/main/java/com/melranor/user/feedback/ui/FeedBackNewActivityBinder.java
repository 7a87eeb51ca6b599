package com.melranor.user.feedback.ui;

import android.os.Bundle;

import binder.BundleBinder;

public class FeedBackNewActivityBinder implements BundleBinder {
    @Override
    public void bind(Object target, Bundle args) {
        // Only checks the target type; the Bundle, null or not, is ignored.
        FeedBackNewActivity x = (FeedBackNewActivity) target;
    }
}
