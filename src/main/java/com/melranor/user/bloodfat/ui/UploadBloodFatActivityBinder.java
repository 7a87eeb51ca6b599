/*
 * Route binder for UploadBloodFatActivity; bind only casts the target and copies nothing from the
 * bundle into it.
 */
package com.melranor.user.bloodfat.ui;

import android.os.Bundle;

import router.RouteBinder;

/**
 * Binder for [com.melranor.user.bloodfat.ui.UploadBloodFatActivity]
 */
public class UploadBloodFatActivityBinder implements RouteBinder {

    @Override
    public void bind(Object target, Bundle bundle) {
        UploadBloodFatActivity activity = ((UploadBloodFatActivity) target);
    }
}
