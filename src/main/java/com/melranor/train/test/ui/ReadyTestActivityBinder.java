package com.melranor.train.test.ui;

import android.os.Bundle;

import binder.ParamBinder;

public class ReadyTestActivityBinder implements ParamBinder {
    @Override
    public void bind(Object target, Bundle bundle) {
        // No extras are read. bind only casts target, which fails with ClassCastException for
        // other types.
        ReadyTestActivity targetActivity = (ReadyTestActivity) target;
    }
}
