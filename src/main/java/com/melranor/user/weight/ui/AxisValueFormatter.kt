/*
 * Formats Y-axis values to two decimal places, so 65.5 shows as 65.50, with the decimal separator
 * of the default locale.
 */
package com.melranor.user.weight.ui

import java.text.DecimalFormat

import com.github.mikephil.charting.components.AxisBase

import com.github.mikephil.charting.formatter.ValueFormatter

class  AxisValueFormatter : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        return DecimalFormat("0.00").format(value.toDouble())
    }
}
