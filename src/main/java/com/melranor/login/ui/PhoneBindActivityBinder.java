/*
 * Passes the optional phone string from the route bundle to PhoneBindActivity.setPhoneNumber.
 */
package com.melranor.login.ui;

import android.os.Bundle;

public class PhoneBindActivityBinder implements router.RouteBinder {
    private static final String phone = "phone";

    @Override
    public void bind(Object bind, Bundle data) {
        PhoneBindActivity target = (PhoneBindActivity) bind;
        // A null bundle or a missing phone key leaves the number unset.
        if (data != null && data.containsKey(phone)) {
            target.setPhoneNumber(data.getString(phone));
        }
    }
}
