/*
 * View binding whose getRoot returns the RelativeLayout held in rootView, the only view it
 * exposes.
 */
package com.melranor.health.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HealthItemHealthconsulantMesBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
