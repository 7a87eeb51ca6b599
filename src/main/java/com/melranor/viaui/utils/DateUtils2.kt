package com.melranor.viaui.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Date text for ViaTextView: what it parses back is what it writes. */
object DateUtils2 {
    private const val FULL = "yyyy-MM-dd HH:mm:ss"
    private val PATTERNS = arrayOf(FULL, "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd", "yyyy年MM月dd日")

    @JvmStatic
    fun format(time: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))

    @JvmStatic
    fun formatMillis(time: Long): String = format(time, FULL)

    @JvmStatic
    fun formatDate(date: Date): String = formatMillis(date.time)

    /** Millis of a date text or a number of millis; -1 when it is neither. */
    @JvmStatic
    fun parseTime(text: String?): Long {
        val value = text?.trim().orEmpty()
        if (value.isEmpty()) return -1
        value.toLongOrNull()?.let { return it }
        for (pattern in PATTERNS) {
            try {
                val format = SimpleDateFormat(pattern, Locale.getDefault()).apply { isLenient = false }
                return format.parse(value)?.time ?: continue
            } catch (e: ParseException) {
                // try the next pattern
            }
        }
        return -1
    }
}
