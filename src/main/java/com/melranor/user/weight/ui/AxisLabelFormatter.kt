package com.melranor.user.weight.ui

import com.github.mikephil.charting.components.AxisBase as a

import com.github.mikephil.charting.formatter.ValueFormatter as e_2

class  AxisLabelFormatter(private val quarterStrs: ArrayList<String>) : e_2() {
    /**
     * x is truncated to an int index, so 2.7 shows label 2. An index at or past the list size gets
     * "".
     */
    override fun getAxisLabel(value: Float, axis: a?): String {
        return if (quarterStrs.size > value.toInt()) {
            quarterStrs[value.toInt() % quarterStrs.size]
        } else {
            ""
        }
    }
}
