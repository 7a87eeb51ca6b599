/*
 * Fluent builder that fills a PickerConfig created with 1 and hands it to a new OptionsPickerView.
 * The constructor stores the context and the generic select listener. Each setter writes one
 * config field and returns the builder, so calls can be chained before build.
 */
package app.picker;

import android.content.Context;

import app.callback.OnGenericSelectListener;
import com.melranor.viaui.picker.view.OptionsPickerView;
import ui.PickerConfig;

/**
 * 通用选择器构造器
 */
public class GenericPickerBuilder {

    /**
     * The single config that every setter writes and build reads; nothing in this class replaces
     * it.
     */
    private PickerConfig config = new PickerConfig(1);

    public GenericPickerBuilder(Context context, OnGenericSelectListener listener) {
        config.context = context;
        config.genericSelectListener = listener;
    }

    /**
     * build PickerView
     */
    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<T>(config);
    }


    /**
     * {@link Dialog#setCancelable(boolean)}
     */
    public GenericPickerBuilder setCancelable(boolean cancelable) {
        config.cancelable = cancelable;
        return this;
    }

    /**
     * 设置默认选中项的索引
     *
     * @param selectedIndex 索引index
     */
    public GenericPickerBuilder setSelectedIndex(int selectedIndex) {
        // Stored as given, with no range check against the picker's items.
        config.selectedIndex = selectedIndex;
        return this;
    }

    /**
     * 设置标题内容
     */
    public GenericPickerBuilder setTitleText(String title) {
        config.title = title;
        return this;
    }
}
