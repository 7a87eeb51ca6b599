/*
 * Copies the optional showBack flag from the route bundle onto a BindPhoneVerifyActivity.
 */
package com.melranor.login.ui;

import android.os.Bundle;

public class BindPhoneVerifyActivityBinder implements router.RouteBinder {
    private static final String showBack = "showBack";

    @Override
    public void bind(Object bind, Bundle data) {
        BindPhoneVerifyActivity target = (BindPhoneVerifyActivity) bind;
        // With a null bundle or no showBack key, the activity keeps its current value.
        if (data != null && data.containsKey(showBack)) {
            target.setShowBack(data.getBoolean(showBack));
        }
    }
}
