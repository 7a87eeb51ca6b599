// Stand-in for Android-PickerView's WheelView (JitPack only): one wheel of a picker, Android's NumberPicker.
package com.melranor.viaui.picker.view;

import android.content.Context;
import android.widget.NumberPicker;

public class WheelView extends NumberPicker {
    public enum DividerType { FILL, WRAP, CIRCLE, RECTANGLE }

    public WheelView(Context context) {
        super(context);
    }

    /** Shows labels[i] for value min + i; without labels the numbers show. */
    void setItems(int min, int max, String[] labels, int value) {
        max = Math.max(min, max);
        setDisplayedValues(null);
        setMinValue(min);
        setMaxValue(max);
        if (labels != null && labels.length == max - min + 1) {
            setDisplayedValues(labels);
        }
        setValue(Math.max(min, Math.min(max, value)));
    }
}
