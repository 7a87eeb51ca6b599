/*
 * Holds typed references to the views of the activity_ble_device layout, whose root is a
 * ConstraintLayout with nine TextViews and a ViaTitleBar. Both inflate overloads inflate the
 * layout and pass the root to bind. bind looks up each child by id in a fixed order and calls the
 * private constructor only after all are found, so every public field is non-null once a binding
 * exists. If the layout lacks any of these ids, bind throws NullPointerException instead of
 * returning a partial binding.
 */
package com.melranor.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.base.widgets.ViaTitleBar;
import com.melranor.train.R;

public final class ActivityBleDeviceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView dailySeqTv;
    @NonNull
    public final TextView heartIllegalCountTv;
    @NonNull
    public final TextView heartNormalCountTv;
    @NonNull
    public final TextView heartZeroCountTv;
    @NonNull
    public final TextView maxHeartTv;
    @NonNull
    public final TextView minHeartTv;
    @NonNull
    public final TextView sleepTotalTv;
    @NonNull
    public final TextView sportSeqTv;
    @NonNull
    public final TextView stepsTotalTv;
    @NonNull
    public final ViaTitleBar titleBar;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private ActivityBleDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dailySeqTv,
            @NonNull TextView heartIllegalCountTv, @NonNull TextView heartNormalCountTv,
            @NonNull TextView heartZeroCountTv, @NonNull TextView maxHeartTv,
            @NonNull TextView minHeartTv, @NonNull TextView sleepTotalTv,
            @NonNull TextView sportSeqTv, @NonNull TextView stepsTotalTv,
            @NonNull ViaTitleBar titleBar) {
        this.rootView = rootView;
        this.dailySeqTv = dailySeqTv;
        this.heartIllegalCountTv = heartIllegalCountTv;
        this.heartNormalCountTv = heartNormalCountTv;
        this.heartZeroCountTv = heartZeroCountTv;
        this.maxHeartTv = maxHeartTv;
        this.minHeartTv = minHeartTv;
        this.sleepTotalTv = sleepTotalTv;
        this.sportSeqTv = sportSeqTv;
        this.stepsTotalTv = stepsTotalTv;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBleDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and its XML layout params are not
        // applied by any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBleDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false, using parent only to build the root's layout
        // params. It then attaches by hand, so bind receives the layout root rather than the
        // parent.
        View root = inflater.inflate(R.layout.activity_ble_device, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBleDeviceBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        missingId: {
            // Lookups run in this order, and id always holds the one just tried. If both
            // max_heart_tv and title_bar are absent, the error names max_heart_tv.
            id = R.id.daily_seq_tv;
            TextView dailySeqTv = ViewBindings.findChildViewById(rootView, id);
            if (dailySeqTv == null) {
                break missingId;
            }

            id = R.id.heart_illegal_count_tv;
            TextView heartIllegalCountTv = ViewBindings.findChildViewById(rootView, id);
            if (heartIllegalCountTv == null) {
                break missingId;
            }

            id = R.id.heart_normal_count_tv;
            TextView heartNormalCountTv = ViewBindings.findChildViewById(rootView, id);
            if (heartNormalCountTv == null) {
                break missingId;
            }

            id = R.id.heart_zero_count_tv;
            TextView heartZeroCountTv = ViewBindings.findChildViewById(rootView, id);
            if (heartZeroCountTv == null) {
                break missingId;
            }

            id = R.id.max_heart_tv;
            TextView maxHeartTv = ViewBindings.findChildViewById(rootView, id);
            if (maxHeartTv == null) {
                break missingId;
            }

            id = R.id.min_heart_tv;
            TextView minHeartTv = ViewBindings.findChildViewById(rootView, id);
            if (minHeartTv == null) {
                break missingId;
            }

            id = R.id.sleep_total_tv;
            TextView sleepTotalTv = ViewBindings.findChildViewById(rootView, id);
            if (sleepTotalTv == null) {
                break missingId;
            }

            id = R.id.sport_seq_tv;
            TextView sportSeqTv = ViewBindings.findChildViewById(rootView, id);
            if (sportSeqTv == null) {
                break missingId;
            }

            id = R.id.steps_total_tv;
            TextView stepsTotalTv = ViewBindings.findChildViewById(rootView, id);
            if (stepsTotalTv == null) {
                break missingId;
            }

            id = R.id.title_bar;
            ViaTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The root is cast, so calling bind on a view that is not a ConstraintLayout throws
            // ClassCastException even when every child is present.
            return new ActivityBleDeviceBinding((ConstraintLayout) rootView, dailySeqTv,
                    heartIllegalCountTv, heartNormalCountTv, heartZeroCountTv, maxHeartTv,
                    minHeartTv, sleepTotalTv, sportSeqTv, stepsTotalTv, titleBar);
        }
        // getResourceName returns the full package:type/entry form, such as a name ending in
        // id/title_bar, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
