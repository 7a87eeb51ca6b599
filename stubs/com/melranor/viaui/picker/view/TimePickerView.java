// Stand-in for Android-PickerView's TimePickerView (JitPack only), under the name the app's picker builders
// use: the time picker BasePickerView makes from a time config.
package com.melranor.viaui.picker.view;

import ui.PickerConfig;

public class TimePickerView extends BasePickerView {
    public TimePickerView(PickerConfig config) {
        super(config);
    }
}
