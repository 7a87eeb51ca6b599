/*
 * View binding for the health_layout_empty_week_record layout: inflate builds the view tree and
 * hands it to bind, which requires a title bar among the root's descendants and throws otherwise.
 */
package com.melranor.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.base.widgets.ViaTitleBar;
import com.melranor.health.R;

public final class HealthLayoutEmptyWeekRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViaTitleBar titleBar;

    private HealthLayoutEmptyWeekRecordBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llContainer, @NonNull ViaTitleBar titleBar) {
        this.rootView = rootView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HealthLayoutEmptyWeekRecordBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the missing
        // view's id, so the code after the block can name that view.
        missingId: {
            // A root that is not a LinearLayout fails here with ClassCastException before any
            // child is searched.
            LinearLayout llContainer = (LinearLayout) rootView;
            id = R.id.title_bar;
            ViaTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            return new HealthLayoutEmptyWeekRecordBinding((LinearLayout) rootView, llContainer,
                    titleBar);
        }
        // getResourceName turns the numeric id into its name, of the form package:type/entry, for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HealthLayoutEmptyWeekRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HealthLayoutEmptyWeekRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToParent as false and calling addView separately keeps root as the layout
        // itself rather than the parent.
        View root = inflater.inflate(R.layout.health_layout_empty_week_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
