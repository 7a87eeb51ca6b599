/*
 * Route binder for NoviceGuidanceActivity that reads nothing from the Bundle; it only casts the
 * target.
 */
package com.melranor.train.novice.ui;

import android.os.Bundle;

import router.RouteBinder;

public class NoviceGuidanceActivityBinder implements RouteBinder {

    @Override
    public void bind(Object obj, Bundle bundle) {
        NoviceGuidanceActivity target = (NoviceGuidanceActivity) obj;
    }
}
