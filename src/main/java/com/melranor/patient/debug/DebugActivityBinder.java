/*
 * Bundle binder for DebugActivity that casts the target and reads no values from the bundle.
 */
package com.melranor.patient.debug;

import android.os.Bundle;

import bundlebinder.BundleBinder;

public class DebugActivityBinder implements BundleBinder {

    @Override
    public void bind(Object o, Bundle bundle) {
        DebugActivity target = (DebugActivity) o;
    }
}
