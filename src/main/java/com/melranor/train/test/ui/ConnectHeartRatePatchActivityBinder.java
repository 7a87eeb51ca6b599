/*
 * Copies the connectScheme string extra from a route bundle onto a ConnectHeartRatePatchActivity
 * target.
 */
package com.melranor.train.test.ui;

import android.os.Bundle;

import router.RouteBinder;

public class ConnectHeartRatePatchActivityBinder implements RouteBinder {
    private static final String connectScheme = "connectScheme";

    @Override
    public void bind(Object target, Bundle bundle) {
        ConnectHeartRatePatchActivity targetActivity = (ConnectHeartRatePatchActivity) target;
        // Skipped when the bundle is null or lacks the key.
        if (bundle != null && bundle.containsKey(connectScheme))
            targetActivity.setConnectScheme(bundle.getString(connectScheme));
    }
}
