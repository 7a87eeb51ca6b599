/*
 * Binds the full time picker layout to six WheelView columns, year through second, plus an inner
 * LinearLayout. inflate creates the view detached, optionally adds it to the parent, and then
 * calls bind. bind resolves day, hour, min, month, second, timepicker and year in that order and
 * throws NullPointerException naming the first ID it cannot find. Every reference is stored once
 * in final fields.
 */
package com.melranor.picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melranor.picker.R;
import com.melranor.picker.view.WheelView;

public final class PickerviewTimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WheelView dayPicker;

    @NonNull
    public final WheelView hourPicker;

    @NonNull
    public final WheelView minutePicker;

    @NonNull
    public final WheelView monthPicker;

    @NonNull
    public final WheelView secondPicker;

    @NonNull
    public final LinearLayout timePicker;

    @NonNull
    public final WheelView yearPicker;

    private PickerviewTimeBinding(@NonNull LinearLayout rootView, @NonNull WheelView dayPicker,
            @NonNull WheelView hourPicker, @NonNull WheelView minutePicker, @NonNull WheelView monthPicker,
            @NonNull WheelView secondPicker, @NonNull LinearLayout timePicker, @NonNull WheelView yearPicker) {
        this.rootView = rootView;
        this.dayPicker = dayPicker;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.monthPicker = monthPicker;
        this.secondPicker = secondPicker;
        this.timePicker = timePicker;
        this.yearPicker = yearPicker;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PickerviewTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the view is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PickerviewTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With false, inflate returns the layout root, and a non-null parent only provides layout
        // params.
        View root = inflater.inflate(R.layout.pickerview_time, parent, false);
        if (attachToParent) {
            // This requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PickerviewTimeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // id tracks the lookup in progress, so a break reports that exact ID.
            id = R.id.day;
            WheelView dayPicker = ViewBindings.findChildViewById(rootView, id);
            if (dayPicker == null) {
                break missingId;
            }

            id = R.id.hour;
            WheelView hourPicker = ViewBindings.findChildViewById(rootView, id);
            if (hourPicker == null) {
                break missingId;
            }

            // The layout ID is min while the field is minutePicker, so both names must be kept in
            // step when editing the layout.
            id = R.id.min;
            WheelView minutePicker = ViewBindings.findChildViewById(rootView, id);
            if (minutePicker == null) {
                break missingId;
            }

            id = R.id.month;
            WheelView monthPicker = ViewBindings.findChildViewById(rootView, id);
            if (monthPicker == null) {
                break missingId;
            }

            id = R.id.second;
            WheelView secondPicker = ViewBindings.findChildViewById(rootView, id);
            if (secondPicker == null) {
                break missingId;
            }

            // timepicker is an inner LinearLayout found among the descendants, not the root view.
            id = R.id.timepicker;
            LinearLayout timePicker = ViewBindings.findChildViewById(rootView, id);
            if (timePicker == null) {
                break missingId;
            }

            id = R.id.year;
            WheelView yearPicker = ViewBindings.findChildViewById(rootView, id);
            if (yearPicker == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException for any other root type.
            return new PickerviewTimeBinding((LinearLayout) rootView, dayPicker, hourPicker, minutePicker,
                    monthPicker, secondPicker, timePicker, yearPicker);
        }
        // For example, if hour and second are both absent, only hour is named, because checking
        // stops at the first failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
