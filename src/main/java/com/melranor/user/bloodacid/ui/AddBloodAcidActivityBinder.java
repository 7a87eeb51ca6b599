/*
 * Route binder for AddBloodAcidActivity; bind only casts the target and copies nothing from the
 * bundle into it.
 */
package com.melranor.user.bloodacid.ui;

import android.os.Bundle;

import router.RouteBinder;

/**
 * Binder for [com.melranor.user.bloodacid.ui.AddBloodAcidActivity]
 */
public class AddBloodAcidActivityBinder implements RouteBinder {

    @Override
    public void bind(Object target, Bundle bundle) {
        AddBloodAcidActivity activity = ((AddBloodAcidActivity) target);
    }
}
