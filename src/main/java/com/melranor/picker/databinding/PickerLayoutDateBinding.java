/*
 * Binds the date picker layout to typed fields: three WheelView columns for year, month and day,
 * plus an inner LinearLayout. inflate creates the view detached, optionally adds it to the parent,
 * and then calls bind. bind checks IDs in the order day, month, timepicker, year. It stops at the
 * first one it cannot find and throws NullPointerException with that ID's resource name.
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

public final class PickerLayoutDateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WheelView dayPicker;

    @NonNull
    public final WheelView monthPicker;

    @NonNull
    public final LinearLayout timePicker;

    @NonNull
    public final WheelView yearPicker;

    private PickerLayoutDateBinding(@NonNull LinearLayout rootView, @NonNull WheelView dayPicker,
            @NonNull WheelView monthPicker, @NonNull LinearLayout timePicker, @NonNull WheelView yearPicker) {
        this.rootView = rootView;
        this.dayPicker = dayPicker;
        this.monthPicker = monthPicker;
        this.timePicker = timePicker;
        this.yearPicker = yearPicker;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PickerLayoutDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PickerLayoutDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the returned view as the layout root, and the parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.picker_layout_date, parent, false);
        if (attachToParent) {
            // This requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PickerLayoutDateBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // id holds the current lookup, so a break reports exactly the view that failed.
            id = R.id.day;
            WheelView dayPicker = ViewBindings.findChildViewById(rootView, id);
            if (dayPicker == null) {
                break missingId;
            }

            id = R.id.month;
            WheelView monthPicker = ViewBindings.findChildViewById(rootView, id);
            if (monthPicker == null) {
                break missingId;
            }

            // timepicker is an inner LinearLayout that is looked up among the descendants, unlike
            // the root.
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

            // The root is cast to LinearLayout, and a different root type throws
            // ClassCastException.
            return new PickerLayoutDateBinding((LinearLayout) rootView, dayPicker, monthPicker, timePicker,
                    yearPicker);
        }
        // For example, if both month and year are absent, only month is named, because checking
        // stops at the first failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
