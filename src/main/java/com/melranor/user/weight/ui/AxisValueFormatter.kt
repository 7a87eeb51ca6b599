package com.melranor.user.weight.ui

import java.text.DecimalFormat

import com.github.mikephil.charting.components.AxisBase as a

import com.github.mikephil.charting.formatter.ValueFormatter as e_2

class  AxisValueFormatter : e_2() {
    /**
     * Left-axis values get two decimals, e.g. 70 gives "70.00", with a locale-dependent separator.
     */
    override fun getAxisLabel(value: Float, axis: a?): String {
        return DecimalFormat("0.00").format(value.toDouble())
    }
}
