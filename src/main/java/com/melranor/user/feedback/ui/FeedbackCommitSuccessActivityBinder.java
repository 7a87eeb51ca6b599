package com.melranor.user.feedback.ui;

import android.os.Bundle;

import binder.BundleBinder;

public class FeedbackCommitSuccessActivityBinder implements BundleBinder {
    @Override
    public void bind(Object target, Bundle args) {
        // Target must be a FeedbackCommitSuccessActivity; nothing is copied from args.
        FeedbackCommitSuccessActivity x = (FeedbackCommitSuccessActivity) target;
    }
}
