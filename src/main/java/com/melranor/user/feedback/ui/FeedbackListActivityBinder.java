package com.melranor.user.feedback.ui;

import android.os.Bundle;

import binder.BundleBinder;

public class FeedbackListActivityBinder implements BundleBinder {
    @Override
    public void bind(Object target, Bundle args) {
        // Casting rejects other targets with ClassCastException; no arguments are bound.
        FeedbackListActivity x = (FeedbackListActivity) target;
    }
}
