/*
 * Extension functions on Context that configure and show picker dialogs built with the app.picker
 * builders: a date picker, a date-time picker and a single list picker. The two date functions
 * share their defaults. A null start becomes 1 January 1970. The end defaults to the current
 * moment and is also the date shown first. The three colors come from the app's picker color
 * resources.
 */
package com.melranor.viaui.picker.utils

import android.content.Context
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.callback.CustomLayoutListener
import app.callback.OnTimeSelectListener
import app.picker.OptionsPickerBuilder
import app.picker.GenericPickerBuilder
import app.picker.TimePickerBuilder
import com.melranor.viaui.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Every argument except listener has a default, so callers pass only the listener and what they
 * override; the color defaults are resolved against this Context at call time.
 */
fun Context.showDatePicker(
    start: Calendar? = null,
    end: Calendar = Calendar.getInstance(),
    listener: OnTimeSelectListener,
    layoutClickListener: View.OnClickListener? = null,
    customLayoutListener: CustomLayoutListener? = null,
    title: String? = null,
    @ColorInt confirmColor: Int = ContextCompat.getColor(this, R.color.pickerview_text_color_confirm),
    @ColorInt cancelColor: Int = ContextCompat.getColor(this, R.color.pickerview_text_color_cancel),
    @ColorInt titleColor: Int = ContextCompat.getColor(this, R.color.pickerview_text_color_title)
) {
    // A null start becomes midnight of 1970-01-01 in the default time zone; the pattern and the
    // literal match, so parse yields a date and the !! does not throw.
    val startDate = start ?: Calendar.getInstance().apply {
        time = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse("1970-01-01")!!
    }
    // The end date is both the upper bound of the range and the initial selection, so with the
    // defaults the picker opens on today and can scroll back to 1970.
    TimePickerBuilder(this, listener).setCancelable(true)
        .setRangeDate(startDate, end).setDate(end)
        .setSubmitColor(confirmColor).setCancelColor(cancelColor).setTitleColor(titleColor)
        .setLayoutClickListener(layoutClickListener)
        .setTimeSelectListener(customLayoutListener)
        .setTitleText(title).build().showPicker(true)
}

/**
 * Same defaults and fallback start as showDatePicker, but there is no CustomLayoutListener and the
 * picker is built through OptionsPickerBuilder.
 */
fun Context.showDateTimePicker(
    start: Calendar? = null,
    end: Calendar = Calendar.getInstance(),
    listener: OnTimeSelectListener,
    layoutClickListener: View.OnClickListener? = null,
    title: String? = null,
    @ColorInt confirmColor: Int = ContextCompat.getColor(this, R.color.pickerview_text_color_confirm),
    @ColorInt cancelColor: Int = ContextCompat.getColor(this, R.color.pickerview_text_color_cancel),
    @ColorInt titleColor: Int = ContextCompat.getColor(this, R.color.pickerview_text_color_title)
) {
    val startDate = start ?: Calendar.getInstance().apply {
        time = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse("1970-01-01")!!
    }
    // The six flags are passed in order: the first five are true and the last is false.
    OptionsPickerBuilder(this, listener).setCancelableOutside(true)
        .setCheckedItems(booleanArrayOf(true, true, true, true, true, false))
        .setRangeDate(startDate, end).setDate(end)
        .setSubmitColor(confirmColor).setCancelColor(cancelColor).setTitleColor(titleColor)
        .setLayoutClickListener(layoutClickListener)
        .setTitleText(title).build().showPicker(true)
}

/**
 * default goes to setSelectedIndex as the position selected first in options; listener receives
 * the builder callback's four values unchanged and in the same order.
 */
fun Context.showOptionsPicker(title:String,options:List<String>,default:Int,listener:(Int,Int,Int,Any?)->Unit){
    val pickerView = GenericPickerBuilder(this){
        options1, option2, options3, v ->
        listener.invoke(options1, option2, options3,v)
    }.setTitleText(title)
        .setSelectedIndex(default)
        .setCancelable(true)
        .build<String>()

    // Options are set after build() and before show(), so the list is in place when the dialog
    // appears.
    pickerView.setOptions(options)
    pickerView.show()
}
