/*
 * Casts the routed object to LoginServiceImpl and reads nothing from the bundle.
 */
package com.melranor.login.route;

import android.os.Bundle;

import router.RouteBinder;

public class LoginServiceImplBinder implements RouteBinder {
    @Override
    public void bind(Object bind, Bundle data) {
        LoginServiceImpl target = (LoginServiceImpl) bind;
    }
}
