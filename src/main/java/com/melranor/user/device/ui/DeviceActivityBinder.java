package com.melranor.user.device.ui;

import android.os.Bundle;

import binder.BundleBinder;

public class DeviceActivityBinder implements BundleBinder {
    @Override
    public void bind(Object target, Bundle args) {
        // The cast throws ClassCastException for any other target; no extras are read.
        DeviceActivity x = (DeviceActivity) target;
    }
}
