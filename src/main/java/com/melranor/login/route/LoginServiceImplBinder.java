package com.melranor.login.route;

import android.os.Bundle;

import pd.b;

/**
 * Binder for LoginServiceImpl. It reads nothing from the Bundle, so its only effect is the cast,
 * which throws ClassCastException on any other target type.
 */
public class LoginServiceImplBinder implements b {
    @Override
    public void bind(Object bind, Bundle data) {
        LoginServiceImpl target = (LoginServiceImpl) bind;
    }
}
