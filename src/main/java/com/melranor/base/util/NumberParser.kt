package com.melranor.base.util

/** Numbers read from text the app gets (band readings, form fields); 0 where the text is none. */
object NumberParser {
    fun parseInt(text: String?): Int = text?.trim()?.toIntOrNull() ?: text?.trim()?.toDoubleOrNull()?.toInt() ?: 0

    fun parseDouble(text: String?): Double = text?.trim()?.toDoubleOrNull() ?: 0.0
}
