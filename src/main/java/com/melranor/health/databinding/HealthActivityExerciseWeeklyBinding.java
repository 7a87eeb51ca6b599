/*
 * View binding for the health_activity_exercise_weekly layout: both inflate overloads lead into
 * bind, which wraps the root RelativeLayout that getRoot returns.
 */
package com.melranor.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melranor.health.R;

public final class HealthActivityExerciseWeeklyBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    private HealthActivityExerciseWeeklyBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static HealthActivityExerciseWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HealthActivityExerciseWeeklyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding the view separately keeps root as the
        // layout's own top view, which bind needs; passing true would return the parent instead.
        View root = inflater.inflate(R.layout.health_activity_exercise_weekly, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HealthActivityExerciseWeeklyBinding bind(@NonNull View rootView) {
        return new HealthActivityExerciseWeeklyBinding((RelativeLayout) rootView);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
