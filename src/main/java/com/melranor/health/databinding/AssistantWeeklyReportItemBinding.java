/*
 * View binding whose getRoot returns the ConstraintLayout held in rootView, the only view it
 * exposes.
 */
package com.melranor.health.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class AssistantWeeklyReportItemBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
