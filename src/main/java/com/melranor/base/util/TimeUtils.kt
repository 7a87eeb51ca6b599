package com.melranor.base.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs

const val PATTERN_YMD = "yyyy-MM-dd"
const val PATTERN_YMDHMS = "yyyy-MM-dd HH:mm:ss"

/** The current local time in the pattern, e.g. "2024-05-01" for PATTERN_YMD. */
fun getNowTimeString(pattern: String): String = TimeUtils.getCurrentTime(pattern)

/** Dates and times as text in the given patterns, in the device's time zone. */
object TimeUtils {

    private fun format(pattern: String) = SimpleDateFormat(pattern, Locale.getDefault())

    @JvmStatic
    fun getCurrentTime(pattern: String): String = format(pattern).format(Date())

    /** Seconds as minutes and seconds, "m:ss" (75 → "1:15"). */
    @JvmStatic
    fun formatSeconds(seconds: Int): String = "%d:%02d".format(seconds / 60, seconds % 60)

    @JvmStatic
    fun formatMillis(millis: Long, pattern: String): String = format(pattern).format(Date(millis))

    @JvmStatic
    fun millis2String(millis: Long, pattern: String = PATTERN_YMDHMS): String = formatMillis(millis, pattern)

    @JvmStatic
    fun formatDate(date: Date, pattern: String): String = format(pattern).format(date)

    @JvmStatic
    fun date2String(date: Date, pattern: String): String = formatDate(date, pattern)

    /** The time of the text in the pattern, or 0 when it doesn't parse. */
    @JvmStatic
    fun parseMillis(text: String?, pattern: String): Long = parse(text, pattern)?.time ?: 0L

    @JvmStatic
    fun stringToMillis(text: String?, pattern: String): Long = parseMillis(text, pattern)

    /** The calendar at the text's time in the pattern; now when it doesn't parse. */
    @JvmStatic
    fun parseDate(text: String?, pattern: String): Calendar =
        Calendar.getInstance().apply { parse(text, pattern)?.let { time = it } }

    @JvmStatic
    fun getDayOfMonth(calendar: Calendar): Int = calendar.get(Calendar.DAY_OF_MONTH)

    /**
     * The time between the text's time in the pattern and now, in the largest [precision] units of
     * days, hours, minutes, seconds and millis ("3天" at precision 1, "3天4小时" at 2); a unit with
     * nothing in it is left out.
     */
    @JvmStatic
    fun formatTimeDifferenceFromNow(text: String?, precision: Int, pattern: String): String {
        var span = abs(System.currentTimeMillis() - parseMillis(text, pattern))
        val units = longArrayOf(86_400_000L, 3_600_000L, 60_000L, 1_000L, 1L)
        val names = arrayOf("天", "小时", "分钟", "秒", "毫秒")
        val out = StringBuilder()
        for (i in 0 until minOf(precision, units.size)) {
            if (span >= units[i]) {
                out.append(span / units[i]).append(names[i])
                span %= units[i]
            }
        }
        return out.toString()
    }

    /** Millis of a "yyyy-MM-dd HH:mm:ss" text, or 0. */
    @JvmStatic
    fun parseTimestamp(text: String?): Long = parseMillis(text, PATTERN_YMDHMS)

    @JvmStatic
    fun parseDateTime(text: String?): Date? = parse(text, PATTERN_YMDHMS)

    private fun parse(text: String?, pattern: String): Date? = try {
        text?.let { format(pattern).parse(it) }
    } catch (e: ParseException) {
        null
    }

    /** Whether the date falls on today. */
    @JvmStatic
    fun isSameDay(date: Date?): Boolean = date != null && dayOf(date) == dayOf(Date())

    @JvmStatic
    fun isSameDay(millis: Long): Boolean = isSameDay(Date(millis))

    /** Whether the date falls on the day before today (its caller labels such a time 昨天, yesterday). */
    @JvmStatic
    fun isTomorrow(date: Date?): Boolean {
        if (date == null) return false
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }.time
        return dayOf(date) == dayOf(yesterday)
    }

    private fun dayOf(date: Date) = format("yyyyMMdd").format(date)
}
