package com.melranor.user.fatterliver.ui;

import android.os.Bundle;

import binder.BundleBinder;

public class AddFatterLiverActivityBinder implements BundleBinder {
    @Override
    public void bind(Object target, Bundle args) {
        // Fails with ClassCastException for other targets; args is never read, even when non-null.
        AddFatterLiverActivity x = (AddFatterLiverActivity) target;
    }
}
