package com.melranor.health

import com.melranor.health.consultant.adater.AssistantMessageProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test

/** A message's sent time: only the time today, month/day and time on other days; nothing for no time. */
class MessageTimeTest {
    private val provider = AssistantMessageProvider()

    @Test
    fun sentTimeIsShortenedByDay() {
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        assertEquals("08:05", provider.formatSentTime("$today 08:05:00"))
        assertEquals("03/02 21:30", provider.formatSentTime("2021-03-02 21:30:00"))
        assertEquals("", provider.formatSentTime(""))
    }
}
