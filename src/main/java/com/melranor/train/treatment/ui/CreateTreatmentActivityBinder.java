package com.melranor.train.treatment.ui;

import android.os.Bundle;

import router.ActivityBinder;

/**
 * Binder for [com.melranor.train.treatment.ui.CreateTreatmentActivity]
 */
public class CreateTreatmentActivityBinder implements ActivityBinder {

    @Override
    public void bind(Object target, Bundle bundle) {
        // The cast throws for a non-null target of another type. No bundle extras are read.
        CreateTreatmentActivity activity = ((CreateTreatmentActivity) target);
    }
}
