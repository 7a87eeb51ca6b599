/*
 * Binds route data to a HealthCenterServiceImpl: it casts the target, throwing ClassCastException
 * for any other type, and reads nothing from the bundle.
 */
package com.melranor.android.flutter_iml.router;

import android.os.Bundle;

import router.RouteBinder;

/**
 * 健康中心
 *
 */
public class HealthCenterServiceImplBinder implements RouteBinder {
    @Override
    public void bind(Object o, Bundle data) {
        HealthCenterServiceImpl healthServiceImpl = (HealthCenterServiceImpl) o;
    }
}
