/*
 * Casts the routed object to PrivacyDetailActivity and reads nothing from the bundle.
 */
package com.melranor.login.ui;

import android.os.Bundle;

public class PrivacyDetailActivityBinder implements router.RouteBinder {
    @Override
    public void bind(Object bind, Bundle data) {
        PrivacyDetailActivity target = (PrivacyDetailActivity) bind;
    }
}
