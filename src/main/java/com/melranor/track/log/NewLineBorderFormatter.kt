package com.melranor.track.log

import border.BorderFormatter

import com.elvishew.xlog.internal.c_2

class NewLineBorderFormatter:BorderFormatter() {
    override fun format(lines: Array<out String>?): String? {
        val formatted= super.format(lines)
        // Only non-empty output gets c_2.a prepended; empty output is returned as is.
        return if (formatted.isNotEmpty()){
            c_2.a+formatted
        }else{
            formatted
        }
    }
}
