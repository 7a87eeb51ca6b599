/*
 * Extension that shows a cancelable date picker on this context. It is limited to the range from
 * the start date to the end date (now by default), opens on the end date, and passes the selection
 * to the listener.
 */
@file:JvmName("PickerUtil")

package com.melranor.picker.utils

import android.content.Context
import android.view.View
import java.text.SimpleDateFormat
import java.util.Calendar
import l2.TimePickerBuilder
import n2.OnTimeSelectListener
import n2.PickerType

fun Context.showDatePicker(
    startDate: Calendar? = null,
    endDate: Calendar = Calendar.getInstance(),
    listener: OnTimeSelectListener,
    clickListener: View.OnClickListener? = null,
    type: PickerType? = null
) {
    // Without a start date the range begins at 1970-01-01
    val rangeStart = startDate ?: SimpleDateFormat("yyyy-MM-dd").run {
        val calendar = Calendar.getInstance()
        // SimpleDateFormat parses in the default time zone, so this start is local midnight.
        calendar.time = parse("1970-01-01")
        calendar
    }
    TimePickerBuilder(this, listener)
        .setCancelable(true)
        .setRangDate(rangeStart, endDate)
        .setDate(endDate)
        .setOnClickListener(clickListener)
        .setType(type)
        .build()
        .show(true)
}
