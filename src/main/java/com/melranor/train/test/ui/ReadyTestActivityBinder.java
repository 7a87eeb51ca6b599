/*
 * Route binder for ReadyTestActivity that casts the target and reads no bundle extras.
 */
package com.melranor.train.test.ui;

import android.os.Bundle;

import router.RouteBinder;

public class ReadyTestActivityBinder implements RouteBinder {
    @Override
    public void bind(Object target, Bundle bundle) {
        ReadyTestActivity targetActivity = (ReadyTestActivity) target;
    }
}
