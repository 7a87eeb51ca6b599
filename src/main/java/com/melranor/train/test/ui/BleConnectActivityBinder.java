/*
 * Copies two optional extras from a route bundle onto a BleConnectActivity: source as a string and
 * upgradeStepPlan as a boolean.
 */
package com.melranor.train.test.ui;

import android.os.Bundle;

import router.RouteBinder;

public class BleConnectActivityBinder implements RouteBinder {
    private static final String source = "source";
    private static final String upgradeStepPlan = "upgradeStepPlan";

    @Override
    public void bind(Object target, Bundle bundle) {
        BleConnectActivity targetActivity = (BleConnectActivity) target;
        // Each key is checked separately, so either extra may be present without the other; a
        // missing key leaves that setter uncalled.
        if (bundle != null && bundle.containsKey(source))
            targetActivity.setSource(bundle.getString(source));
        if (bundle != null && bundle.containsKey(upgradeStepPlan))
            targetActivity.setUpgradeStepPlan(bundle.getBoolean(upgradeStepPlan));
    }
}
