/*
 * Turns an X-axis value into the label at its integer index in quarterStrs.
 */
package com.melranor.user.weight.ui

import com.github.mikephil.charting.components.AxisBase

import com.github.mikephil.charting.formatter.ValueFormatter

class  AxisLabelFormatter(private val quarterStrs: ArrayList<String>) : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        // E.g. 2.7 picks index 2; an index at or past the list size gives an empty label.
        return if (quarterStrs.size > value.toInt()) {
            quarterStrs[value.toInt() % quarterStrs.size]
        } else {
            ""
        }
    }
}
