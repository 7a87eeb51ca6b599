package com.melranor.user.bloodfat.ui;

import android.os.Bundle;

import router.ActivityBinder;

/**
 * Binder for [com.melranor.user.bloodfat.ui.UploadBloodFatActivity]
 */
public class UploadBloodFatActivityBinder implements ActivityBinder {

    @Override
    public void bind(Object target, Bundle bundle) {
        // The cast throws for a non-null target of another type. No bundle extras are read.
        UploadBloodFatActivity activity = ((UploadBloodFatActivity) target);
    }
}
