/*
 * View binding for the personal activity layout: inflate loads the layout and may attach it, then
 * bind wraps the root, which must be a ConstraintLayout.
 */
package com.melranor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melranor.user.R;

import java.util.Objects;

public final class ActivityPersonalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityPersonalBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
        // Stays detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that addView below does the attaching, while a non-null parent
        // still supplies layout params.
        View root = inflater.inflate(R.layout.activity_personal, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPersonalBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new ActivityPersonalBinding((ConstraintLayout) rootView);
    }
}
