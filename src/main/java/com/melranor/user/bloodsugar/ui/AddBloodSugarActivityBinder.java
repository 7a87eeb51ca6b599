/*
 * Route binder for AddBloodSugarActivity that casts the target object and reads nothing from the
 * bundle.
 */
package com.melranor.user.bloodsugar.ui;

import android.os.Bundle;

import router.RouteBinder;

public class AddBloodSugarActivityBinder implements RouteBinder {
    @Override
    public void bind(Object obj, Bundle bundle) {
        AddBloodSugarActivity addBloodSugarActivity = (AddBloodSugarActivity) obj;
    }
}
