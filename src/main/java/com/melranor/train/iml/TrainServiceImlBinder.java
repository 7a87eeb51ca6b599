/*
 * Route binder for TrainServiceIml: it casts the target and reads nothing from the bundle.
 */
package com.melranor.train.iml;

import android.os.Bundle;

import router.RouteBinder;

public class TrainServiceImlBinder implements RouteBinder {
    @Override
    public void bind(Object target, Bundle bundle) {
        TrainServiceIml service = (TrainServiceIml) target;
    }
}
