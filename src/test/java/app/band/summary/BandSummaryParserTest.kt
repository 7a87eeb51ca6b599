/*
 * Hand-built band packets are fed into BandSummaryParser, and the tests check the maps it builds
 * for sleep, steps, heart rate and blood oxygen. Each packet is a 0x30 byte and then the record
 * bytes. Each test sets summaryType before appendData, so the parser knows how to read the bytes,
 * and then calls buildSleepSummaries or buildSummaries. The callback keeps every summary list the
 * parser reports in parsed, and JUnit makes a new instance per test, so parsed starts empty each
 * time.
 */
package app.band.summary

import com.braretec.apiheartrate.base.FBKSummaryType
import org.junit.Assert.assertEquals
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Calendar

/** The band's summary records as the sync reads them: a night of sleep and a day's hours. */
class BandSummaryParserTest {

    private val parsed = mutableListOf<List<Byte>>()
    private val parser = BandSummaryParser(object : SummaryCallback {
        override fun onSummary(type: FBKSummaryType, summaries: List<Byte>) {
            parsed.add(summaries)
        }
    })

    /**
     * Gives the low 32 bits of v as four little-endian bytes, e.g. 0x12345678 becomes 78 56 34 12,
     * as used for the seconds timestamp that opens each record.
     */
    private fun le32(v: Long) = listOf(v, v shr 8, v shr 16, v shr 24).map { (it and 0xFF).toByte() }

    @Test
    fun sleepRecordGivesStageRunsAcrossMidnight() {
        // Calendar months count from 0, so 2 is March, and this is local midnight; milliseconds
        // are cleared so that dividing by 1000 gives whole seconds.
        val night = Calendar.getInstance().apply { set(2024, 2, 10, 0, 0, 0); set(Calendar.MILLISECOND, 0) }
        // header: time, total 420, light 300, deep 120 (little-endian), 4 points
        val record = le32(night.timeInMillis / 1000) + listOf<Byte>(0xA4.toByte(), 1, 0x2C, 1, 0x78, 0, 4) +
                // 23:30 light, 01:00 deep, 03:00 light, 06:10 awake
                listOf<Byte>(23, 30, 1, 1, 0, 2, 3, 0, 1, 6, 10, 0)
        // The record is padded with zeros so the payload is 191 bytes: 4 time + 7 header + 12
        // point bytes = 23, plus 168 zeros.
        val packet = listOf<Byte>(0x30) + record + List(191 - record.size) { 0 }
        parser.summaryType = FBKSummaryType.Sleep
        parser.appendData(packet.toByteArray())

        // Points are hour, minute, stage triples. The expected dates show that a point whose hour
        // is below the previous one's (01:00 after 23:30) moves to the next day.
        val sleep = parser.buildSleepSummaries().single()
        assertEquals(1, parsed.size)
        assertEquals("2024-03-10 23:30:00", sleep["startDate"])
        assertEquals("2024-03-11 06:10:00", sleep["endDate"])
        assertEquals(
            listOf(
                mapOf("startDate" to "2024-03-10 23:30:00", "endDate" to "2024-03-11 01:00:00"),
                mapOf("startDate" to "2024-03-11 03:00:00", "endDate" to "2024-03-11 06:10:00")
            ), sleep["lightSleepTime"]
        )
        assertEquals(listOf(mapOf("startDate" to "2024-03-11 01:00:00", "endDate" to "2024-03-11 03:00:00")), sleep["deepSleepTime"])
        // The sums come from the header, not from the ranges: the light ranges add up to 90 + 190
        // = 280 minutes, but lowSum is 300.
        assertEquals(listOf(420, 300, 120), listOf(sleep["sleepSum"], sleep["lowSum"], sleep["deepSum"]))
    }

    @Test
    fun hourlyRecordsGiveDaySteps() {
        val day = Calendar.getInstance().apply { set(2024, 2, 10, 0, 0, 0); set(Calendar.MILLISECOND, 0) }
        // Each hour is 20 bytes, and its first two hold the step count big-endian, unlike the
        // little-endian timestamp.
        val hour = { steps: Int -> listOf((steps shr 8).toByte(), steps.toByte()) + List(18) { 0.toByte() } }
        // 4 + 24 × 20 = 484 payload bytes; 1200 + 0 + 300 gives the 1500 below.
        val payload = le32(day.timeInMillis / 1000) + hour(1200) + hour(0xFFFF) + hour(300) + (1..21).flatMap { hour(0) }
        parser.summaryType = FBKSummaryType.Step
        parser.appendData((listOf<Byte>(0x30) + payload).toByteArray())

        val steps = parser.buildSummaries(FBKSummaryType.Step).single()
        assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(day.time), steps["startDate"])
        // 0xFFFF is the band's "no value" and counts as 0
        assertEquals(1500, steps["steps"])
        assertEquals(24, (steps["stepsByHour"] as List<*>).size)
    }

    @Test
    fun dayAveragesAreMeansOfTheHoursWithReadings() {
        val day = Calendar.getInstance().apply { set(2024, 2, 10, 0, 0, 0); set(Calendar.MILLISECOND, 0) }
        // byte 14 is the daily heart rate, byte 17 the blood oxygen
        val hour = { rate: Int, oxygen: Int -> List(20) { i -> (if (i == 14) rate else if (i == 17) oxygen else 0).toByte() } }
        val payload = le32(day.timeInMillis / 1000) + hour(70, 90) + hour(80, 100) + (1..22).flatMap { hour(0, 0) }
        parser.summaryType = FBKSummaryType.HeartRate
        parser.appendData((listOf<Byte>(0x30) + payload).toByteArray())

        // Hours reading 0 are left out: (70 + 80) / 2 = 75, whereas all 24 hours would give 6.25.
        // Oxygen is read from the same parsed day, (90 + 100) / 2 = 95.
        assertEquals(75f, parser.buildSummaries(FBKSummaryType.HeartRate).single()["dailyAverageHeartRate"])
        assertEquals(95f, parser.buildSummaries(FBKSummaryType.Oxgen).single()["averageBloodOxygen"])
    }

    @Test
    fun daySentInTwoPacketsIsCountedOnce() {
        val day = Calendar.getInstance().apply { set(2024, 2, 10, 0, 0, 0); set(Calendar.MILLISECOND, 0) }
        // Hour n holds n steps in its low byte, so the whole day sums to 1 + … + 24 = 300.
        val payload = le32(day.timeInMillis / 1000) + (1..24).flatMap { listOf(0.toByte(), it.toByte()) + List(18) { 0.toByte() } }
        parser.summaryType = FBKSummaryType.Step
        // with no announced total every packet is parsed, the second with the first's bytes again
        parser.appendData((listOf<Byte>(0x30) + payload.take(244)).toByteArray())
        parser.appendData((listOf<Byte>(0x30) + payload.drop(244)).toByteArray())

        // A single summary of 300 shows that the day is built once and that hours 1–12 (78 steps)
        // are not added a second time.
        assertEquals(300, parser.buildSummaries(FBKSummaryType.Step).single()["steps"])
    }
}
