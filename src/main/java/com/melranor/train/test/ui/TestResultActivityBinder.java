/*
 * Copies the estimationId string extra from a route bundle onto a TestResultActivity target.
 */
package com.melranor.train.test.ui;

import android.os.Bundle;

import router.RouteBinder;

public class TestResultActivityBinder implements RouteBinder {
    private static final String estimationId = "estimationId";

    @Override
    public void bind(Object target, Bundle bundle) {
        TestResultActivity targetActivity = (TestResultActivity) target;
        // A null bundle or an absent key skips the setter, so the activity keeps its prior
        // estimation ID.
        if (bundle != null && bundle.containsKey(estimationId))
            targetActivity.setEstimationId(bundle.getString(estimationId));
    }
}
