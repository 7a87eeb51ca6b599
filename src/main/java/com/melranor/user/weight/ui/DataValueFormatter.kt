/*
 * Formats the value drawn above each weight point to two decimals, so 70 shows as 70.00.
 */
package com.melranor.user.weight.ui

import java.text.DecimalFormat

import com.github.mikephil.charting.formatter.ValueFormatter

class DataValueFormatter:ValueFormatter(){
    override fun getFormattedValue(value: Float): String {
        return DecimalFormat("0.00").format(value.toDouble())
    }

}
