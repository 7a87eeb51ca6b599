/*
 * Fluent builder that fills a PickerConfig created with 2 and builds a TimePickerView from it. The
 * constructor records the context and the time-select listener. Each setter writes config fields
 * and returns this, so calls can be chained before build.
 */
package app.picker;

import android.content.Context;
import android.view.View;

import java.util.Calendar;

import app.callback.CustomLayoutListener;
import app.callback.OnTimeSelectListener;
import com.melranor.viaui.picker.view.TimePickerView;
import ui.PickerConfig;

/**
 * 时间选择器构造器
 */
public class TimePickerBuilder {

    /**
     * The config created with 2, the same argument OptionsPickerBuilder uses; every setter writes
     * into this one instance.
     */
    private PickerConfig config = new PickerConfig(2);

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        config.context = context;
        config.timeSelectListener = listener;
    }

    /**
     * @param listener 布局配置监听
     */
    public TimePickerBuilder setTimeSelectListener(CustomLayoutListener listener) {
        config.customLayoutListener = listener;
        return this;
    }

    /**
     * @param listener 点击事件监听
     */
    public TimePickerBuilder setLayoutClickListener(View.OnClickListener listener) {
        config.layoutClickListener = listener;
        return this;
    }

    /**
     * build PickerView
     */
    public TimePickerView build() {
        return new TimePickerView(config);
    }

    /**
     * {@link Dialog#setCancelable(boolean)}
     */
    public TimePickerBuilder setCancelable(boolean cancelable) {
        config.cancelable = cancelable;
        return this;
    }

    /**
     * 设置分割线之间的文字的颜色
     *
     * @param itemColor color
     */
    public TimePickerBuilder setItemColor(int itemColor) {
        config.itemColor = itemColor;
        return this;
    }

    /**
     * 设置默认时间
     *
     * @param date date时间来源
     */
    public TimePickerBuilder setDate(Calendar date) {
        config.date = date;
        return this;
    }

    /**
     * 设置时间可选择范围
     *
     * @param startDate startDate时间
     * @param endDate   endDate时间
     */
    public TimePickerBuilder setRangeDate(Calendar startDate, Calendar endDate) {
        config.rangeStart = startDate;
        config.rangeEnd = endDate;
        return this;
    }

    /**
     * 设置选择器的最小日期
     */
    public TimePickerBuilder setStartYear(int startYear) {
        config.startYear = startYear;
        return this;
    }

    /**
     * 设置选择器的最大日期
     */
    public TimePickerBuilder setEndYear(int endYear) {
        config.endYear = endYear;
        return this;
    }

    /**
     * 设置确定按钮文字颜色
     */
    public TimePickerBuilder setSubmitColor(int textColorConfirm) {
        config.textColorConfirm = textColorConfirm;
        return this;
    }

    /**
     * 设置取消按钮文字颜色
     */
    public TimePickerBuilder setCancelColor(int textColorCancel) {
        config.textColorCancel = textColorCancel;
        return this;
    }

    /**
     * 设置标题文字颜色
     */
    public TimePickerBuilder setTitleColor(int textColorTitle) {
        config.textColorTitle = textColorTitle;
        return this;
    }

    /**
     * 设置标题内容
     */
    public TimePickerBuilder setTitleText(String title) {
        config.title = title;
        return this;
    }
}
