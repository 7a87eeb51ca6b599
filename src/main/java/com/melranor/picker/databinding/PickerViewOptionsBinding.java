/*
 * Binds the options picker layout to three WheelView columns and their LinearLayout container.
 * inflate creates the view detached, optionally adds it to the parent, and then calls bind. bind
 * resolves options1, options2, options3 and optionspicker in that order and throws
 * NullPointerException naming the first ID it cannot find. The root view is cast to LinearLayout
 * and kept separate from optionsPicker.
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

public final class PickerViewOptionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WheelView options1Picker;

    @NonNull
    public final WheelView options2Picker;

    @NonNull
    public final WheelView options3Picker;

    @NonNull
    public final LinearLayout optionsPicker;

    private PickerViewOptionsBinding(@NonNull LinearLayout rootView, @NonNull WheelView options1Picker,
            @NonNull WheelView options2Picker, @NonNull WheelView options3Picker,
            @NonNull LinearLayout optionsPicker) {
        this.rootView = rootView;
        this.options1Picker = options1Picker;
        this.options2Picker = options2Picker;
        this.options3Picker = options3Picker;
        this.optionsPicker = optionsPicker;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PickerViewOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PickerViewOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false makes inflate return the layout root, and the parent, if given, only supplies
        // layout params.
        View root = inflater.inflate(R.layout.picker_view_options, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent set to true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PickerViewOptionsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Each lookup sets id first, so the throw below names the view that caused the break.
            id = R.id.options1;
            WheelView options1Picker = ViewBindings.findChildViewById(rootView, id);
            if (options1Picker == null) {
                break missingId;
            }

            id = R.id.options2;
            WheelView options2Picker = ViewBindings.findChildViewById(rootView, id);
            if (options2Picker == null) {
                break missingId;
            }

            id = R.id.options3;
            WheelView options3Picker = ViewBindings.findChildViewById(rootView, id);
            if (options3Picker == null) {
                break missingId;
            }

            // optionspicker is a descendant container, so it is looked up like the wheels rather
            // than taken from the root.
            id = R.id.optionspicker;
            LinearLayout optionsPicker = ViewBindings.findChildViewById(rootView, id);
            if (optionsPicker == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here.
            return new PickerViewOptionsBinding((LinearLayout) rootView, options1Picker, options2Picker,
                    options3Picker, optionsPicker);
        }
        // For example, with options2 and optionspicker both absent, the message names options2,
        // because the first failed check breaks out.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
