/*
 * Route binder for AddBloodPressureActivity; bind only casts the target and copies nothing from
 * the bundle into it.
 */
package com.melranor.user.bloodpressure.ui;

import android.os.Bundle;

import router.RouteBinder;

/**
 * Binder for [com.melranor.user.bloodpressure.ui.AddBloodPressureActivity]
 */
public class AddBloodPressureActivityBinder implements RouteBinder {

    @Override
    public void bind(Object target, Bundle bundle) {
        AddBloodPressureActivity activity = ((AddBloodPressureActivity) target);
    }
}
