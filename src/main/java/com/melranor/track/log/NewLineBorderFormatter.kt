package com.melranor.track.log

import com.elvishew.xlog.formatter.border.DefaultBorderFormatter as BorderFormatter

import com.elvishew.xlog.internal.SystemCompat as c_2

class NewLineBorderFormatter:BorderFormatter() {
    override fun format(lines: Array<out String>?): String? {
        val formatted= super.format(lines)
        // Only non-empty output gets a line separator prepended; empty output is returned as is.
        return if (formatted.isNotEmpty()){
            c_2.lineSeparator+formatted
        }else{
            formatted
        }
    }
}
