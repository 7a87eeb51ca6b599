/*
 * Route binder for DeviceActivity that casts the target and copies no route arguments into it.
 */
package com.melranor.user.device.ui;

import android.os.Bundle;

import router.RouteBinder;

public class DeviceActivityBinder implements RouteBinder {
    @Override
    public void bind(Object target, Bundle args) {
        DeviceActivity x = (DeviceActivity) target;
    }
}
