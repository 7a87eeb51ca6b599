/*
 * Route binder for HealthServiceImpl: bind casts the service argument to that type and reads
 * nothing from the bundle.
 */
package com.melranor.health.router;

import android.os.Bundle;

import router.RouteBinder;

public class HealthServiceImplBinder implements RouteBinder {
    @Override
    public void bind(Object _service, Bundle _param) {
        HealthServiceImpl service = (HealthServiceImpl) _service;

    }
}
