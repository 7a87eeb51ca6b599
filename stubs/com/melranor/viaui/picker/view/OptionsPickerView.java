// Stand-in for Android-PickerView's OptionsPickerView (JitPack only), under the name the app's picker builders
// use: up to three linked wheels of options (e.g. province, city, district); the second and third follow
// the choice of the one before. An option shows its IPickerViewData text, else its toString().
package com.melranor.viaui.picker.view;

import android.view.View;
import android.widget.LinearLayout;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

import ui.PickerConfig;

public class OptionsPickerView<T> extends BasePickerView {
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private WheelView wheel1;
    private WheelView wheel2;
    private WheelView wheel3;

    public OptionsPickerView(PickerConfig config) {
        super(config);
    }

    /** One wheel. */
    public void setOptions(List<T> options) {
        setPicker(options, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1 != null ? options1 : Collections.emptyList();
        this.options2 = options2;
        this.options3 = options3;
    }

    @Override
    protected void addWheels(LinearLayout row) {
        wheel1 = new WheelView(row.getContext());
        row.addView(wheel1);
        if (options2 != null) {
            wheel2 = new WheelView(row.getContext());
            row.addView(wheel2);
        }
        if (options3 != null) {
            wheel3 = new WheelView(row.getContext());
            row.addView(wheel3);
        }
        wheel1.setItems(0, options1.size() - 1, labels(options1), config.selectedIndex);
        wheel1.setOnValueChangedListener((p, o, n) -> refreshLinked());
        if (wheel2 != null) wheel2.setOnValueChangedListener((p, o, n) -> refreshLinked());
        refreshLinked();
    }

    private void refreshLinked() {
        int first = wheel1.getValue();
        if (wheel2 != null) {
            List<T> second = first < options2.size() ? options2.get(first) : Collections.emptyList();
            wheel2.setItems(0, second.size() - 1, labels(second), wheel2.getValue());
        }
        if (wheel3 != null) {
            int secondIndex = wheel2 != null ? wheel2.getValue() : 0;
            List<List<T>> thirds = first < options3.size() ? options3.get(first) : Collections.emptyList();
            List<T> third = secondIndex < thirds.size() ? thirds.get(secondIndex) : Collections.emptyList();
            wheel3.setItems(0, third.size() - 1, labels(third), wheel3.getValue());
        }
    }

    private static <E> String[] labels(List<E> items) {
        if (items.isEmpty()) {
            return new String[]{""};
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            E item = items.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return labels;
    }

    @Override
    protected void onConfirm(View v) {
        if (config.genericSelectListener != null) {
            config.genericSelectListener.onOptionsSelect(wheel1.getValue(),
                    wheel2 != null ? wheel2.getValue() : 0, wheel3 != null ? wheel3.getValue() : 0, v);
        }
    }
}
