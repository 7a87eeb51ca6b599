/*
 * Provides a view binding with a ConstraintLayout root; getRoot returns the rootLayout field, and
 * nothing here inflates or finds views.
 */
package com.melranor.user.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Item 锻炼
 */
public final class UserRecyclerItemTrainBinding implements ViewBinding {


    @NonNull
    private ConstraintLayout rootLayout;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
