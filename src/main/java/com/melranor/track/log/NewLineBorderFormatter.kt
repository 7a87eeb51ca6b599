package com.melranor.track.log

import com.elvishew.xlog.formatter.border.DefaultBorderFormatter

import com.elvishew.xlog.internal.SystemCompat

class NewLineBorderFormatter:DefaultBorderFormatter() {
    override fun format(lines: Array<out String>?): String? {
        val formatted= super.format(lines)
        // Only non-empty output gets a line separator prepended; empty output is returned as is.
        return if (formatted.isNotEmpty()){
            SystemCompat.lineSeparator+formatted
        }else{
            formatted
        }
    }
}
