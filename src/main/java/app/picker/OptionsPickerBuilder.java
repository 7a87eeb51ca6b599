/*
 * Fluent builder that collects picker settings in a PickerConfig created with 2 and builds a
 * BasePickerView from it. The constructor stores the context and a time-select listener. Each
 * setter assigns one or two config fields and returns this, so calls can be chained in any order
 * before build. Nothing is validated here: dates, years, sizes and colors are stored exactly as
 * given.
 */
package app.picker;

import android.content.Context;
import android.view.View;

import com.melranor.viaui.picker.view.BasePickerView;
import com.melranor.viaui.picker.view.WheelView;

import java.util.Calendar;

import app.callback.OnTimeSelectListener;
import ui.PickerConfig;

/**
 * 条件选择器构造器
 */
public class OptionsPickerBuilder {

    /**
     * The one config that all setters write and build reads; nothing in this class replaces it.
     */
    private PickerConfig config = new PickerConfig(2);

    public OptionsPickerBuilder(Context context, OnTimeSelectListener listener) {
        config.context = context;
        config.timeSelectListener = listener;
    }

    /**
     * @param listener 点击事件监听
     */
    public OptionsPickerBuilder setLayoutClickListener(View.OnClickListener listener) {
        config.layoutClickListener = listener;
        return this;
    }

    /**
     * build PickerView
     */
    public BasePickerView build() {
        return new BasePickerView(config);
    }

    /**
     * 条目以中心循环显示
     */
    public OptionsPickerBuilder setCyclic(boolean cyclic) {
        config.cyclic = cyclic;
        return this;
    }

    /**
     * 设置是否显示标签栏
     */
    public OptionsPickerBuilder setLabelVisible(boolean labelVisible) {
        config.labelVisible = labelVisible;
        return this;
    }

    /**
     * 设置是否显示外部空白区域
     *
     * @param cancelable cancelable
     */
    public OptionsPickerBuilder setCancelableOutside(boolean cancelable) {
        config.cancelable = cancelable;
        return this;
    }

    /**
     * 设置点击外部空白处是否消失
     *
     * @param outsideCancelable outsideCancelable
     */
    public OptionsPickerBuilder setOutsideCancelable(boolean outsideCancelable) {
        config.outsideCancelable = outsideCancelable;
        return this;
    }

    /**
     * 设置分割线之间的文字的颜色
     *
     * @param itemColor color
     */
    public OptionsPickerBuilder setItemColor(int itemColor) {
        config.itemColor = itemColor;
        return this;
    }

    /**
     * 设置数字文字总显示行数
     *
     * @param visibleItems 数字文字总显示行数
     */
    public OptionsPickerBuilder setVisibleItems(int visibleItems) {
        config.visibleItems = visibleItems;
        return this;
    }

    /**
     * 设置默认时间
     *
     * @param date date时间来源
     */
    public OptionsPickerBuilder setDate(Calendar date) {
        config.date = date;
        return this;
    }

    /**
     * 设置分割线类型
     *
     * @param dividerType dividerType
     */
    public OptionsPickerBuilder setDividerType(WheelView.DividerType dividerType) {
        config.dividerType = dividerType;
        return this;
    }

    /**
     * 设置分割线颜色
     *
     * @param dividerColor dividerColor
     */
    public OptionsPickerBuilder setDividerColor(int dividerColor) {
        config.dividerColor = dividerColor;
        return this;
    }

    /**
     * 设置中间文字的大小
     *
     * @param textSize textSize
     */
    public OptionsPickerBuilder setTextSize(int textSize) {
        config.textSize = textSize;
        return this;
    }

    /**
     * 设置条目间距倍数
     *
     * @param lineSpacing lineSpacing
     */
    public OptionsPickerBuilder setLineSpacing(float lineSpacing) {
        config.lineSpacing = lineSpacing;
        return this;
    }

    /**
     * 设置时间可选择范围
     *
     * @param startDate startDate时间
     * @param endDate   endDate时间
     */
    public OptionsPickerBuilder setRangeDate(Calendar startDate, Calendar endDate) {
        config.rangeStart = startDate;
        config.rangeEnd = endDate;
        return this;
    }

    /**
     * 设置选择器的最小日期
     */
    public OptionsPickerBuilder setStartYear(int startYear) {
        config.startYear = startYear;
        return this;
    }

    /**
     * 设置选择器的最大日期
     */
    public OptionsPickerBuilder setEndYear(int endYear) {
        config.endYear = endYear;
        return this;
    }

    /**
     * 设置确定按钮文字颜色
     */
    public OptionsPickerBuilder setSubmitColor(int textColorConfirm) {
        config.textColorConfirm = textColorConfirm;
        return this;
    }

    /**
     * 设置取消按钮文字颜色
     */
    public OptionsPickerBuilder setCancelColor(int textColorCancel) {
        config.textColorCancel = textColorCancel;
        return this;
    }

    /**
     * 设置标题文字颜色
     */
    public OptionsPickerBuilder setTitleColor(int textColorTitle) {
        config.textColorTitle = textColorTitle;
        return this;
    }

    /**
     * 设置标题内容
     */
    public OptionsPickerBuilder setTitleText(String title) {
        config.title = title;
        return this;
    }

    /**
     * 设置默认选中
     *
     * @param checkedItems 选中的条件
     */
    public OptionsPickerBuilder setCheckedItems(boolean[] checkedItems) {
        config.checkedItems = checkedItems;
        return this;
    }
}
