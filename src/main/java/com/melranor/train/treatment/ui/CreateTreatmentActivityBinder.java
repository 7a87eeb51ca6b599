/*
 * Route binder for CreateTreatmentActivity; bind only casts the target and copies nothing from the
 * bundle into it.
 */
package com.melranor.train.treatment.ui;

import android.os.Bundle;

import router.RouteBinder;

/**
 * Binder for [com.melranor.train.treatment.ui.CreateTreatmentActivity]
 */
public class CreateTreatmentActivityBinder implements RouteBinder {

    @Override
    public void bind(Object target, Bundle bundle) {
        CreateTreatmentActivity activity = ((CreateTreatmentActivity) target);
    }
}
