/*
 * Buffers band payload bytes across packets and reparses the whole buffer according to summaryType
 * each time the accumulated byte count reaches a multiple of interval. The parse produces one of
 * five things: per-day hourly records, timed mode samples, heart-rate sample blocks, raw 288-slot
 * sport blocks or sleep records. Every reparse first clears the parsed lists, so they describe the
 * entire buffer rather than the newest packet. The build methods read those lists and turn them
 * into string-keyed maps with formatted start and end dates. Callers set summaryType, interval and
 * sportMode before feeding packets, call the matching build method after a parse, and call reset
 * between transfers because the raw buffer otherwise keeps growing.
 */
package app.band.summary

import com.braretec.apiheartrate.base.FBKSummaryType
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

// ─── 主解析器 ─────────────────────────────────────────────────────────────────

class BandSummaryParser(private val listener: SummaryCallback) {

    /**
     * Chooses which parser appendData runs. buildSummaries takes its own type argument, so the two
     * must agree for the lists it reads to be filled.
     */
    var summaryType: FBKSummaryType = FBKSummaryType.HeartRate
    /**
     * Payload bytes received since the last reset. For each packet this is one less than its size,
     * because appendData drops the packet's first byte.
     */
    var byteCount: Int = 0
    /**
     * Decides in buildSportOrModeSummaries between the ModeSport blocks and the ModeDaily samples.
     */
    var sportMode: Boolean = false
    /**
     * Parse trigger, counted in payload bytes; 0 parses after every packet. With 40 and packets of
     * 21 bytes, each packet adds 20, so parsing runs after every second packet.
     */
    var interval: Int = 0

    // 内部状态
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    /**
     * 5 is the "no run open" marker in buildExerciseTimes, the only method that reads currentMode.
     */
    private var currentMode: Byte = 5
    /**
     * Start of the block being parsed, in milliseconds. Each parser reads a little-endian 4-byte
     * seconds count, multiplies it by 1000 and overwrites the previous block's value.
     */
    private var baseTimestamp = 0L

    /**
     * Holds every payload byte since the last reset. appendData never trims it, so each parse
     * walks it from the first byte.
     */
    private val rawBytes = mutableListOf<Byte>()
    /**
     * Scratch list for one ModeSport block; it is copied into sampleSegments and then cleared.
     */
    private val pendingSamples = mutableListOf<HistoryDetail>()
    /**
     * Collects hour records until 24 are read, then they move into dayRecords as one day. A day
     * with fewer than 24 records never reaches dayRecords.
     */
    private val hourRecords = mutableListOf<HourRecord>()
    /**
     * Complete days from parseHourlyRecords; the only input of the five daily builders.
     */
    private val dayRecords = mutableListOf<DaySumRecord>()
    /**
     * ModeDaily samples, kept in strictly rising timestamp order.
     */
    private val modeSamples = mutableListOf<HistoryDetail>()

    // 时间戳 -> 列表
    private val rawBytesByTime = mutableMapOf<Long, List<Byte>>()
    private val samplesByTime = mutableMapOf<Long, List<HistoryDetail>>()
    private val rawChunksByTime = mutableMapOf<Long, List<Byte>>()
    private val sportSamplesByTime = mutableMapOf<Long, List<HistoryDetail>>()
    /**
     * One single-entry map per Sport block, from the block start in ms to its 288 mode bytes.
     */
    private val sportRawSegments = mutableListOf<Map<Long, List<Byte>>>()
    private val sleepRecords = mutableListOf<SleepItem>()
    /**
     * One single-entry map per ModeSport block, from the block start in ms to the samples kept in
     * it.
     */
    private val sampleSegments = mutableListOf<Map<Long, List<HistoryDetail>>>()

    // ─── 工具函数 ─────────────────────────────────────────────────────────────

    private fun invalidToZero(v: Int): Int = if (v == 0xFF || v == 0xFFFF) 0 else v

    /**
     * Plain millisecond arithmetic, so each offset is an exact count of seconds with no calendar
     * adjustment.
     */
    private fun addSeconds(date: Date, seconds: Long): Date = Date(date.time + seconds * 1000)

    // ─── 构建各指标汇总 ──────────────────────────────────────────────────────

    private fun buildStepSummaries(): List<Map<String, Any>> =
        dayRecords.map { day ->
            val s = Date(day.timeStart)
            // A day runs from its start to 86399 s later, the last second of the same 24-hour
            // span.
            val e = addSeconds(s, 86399L)
            var totalSteps = 0
            val hourly = day.detail.mapIndexed { hi, h ->
                val hs = addSeconds(s, hi * 3600L)
                // Hour hi starts hi hours after the day start and ends 59 minutes later; hour 2 of
                // a day starting at 00:00:00 spans 02:00:00 to 02:59:00.
                val he = addSeconds(hs, 3540L)
                // The daily total is summed as a side effect while the hourly maps are built.
                totalSteps += h.steps
                mapOf("startDate" to dateFormat.format(hs),
                    "endDate" to dateFormat.format(he),
                    "steps" to h.steps)
            }
            mapOf("startDate" to dateFormat.format(s),
                "endDate" to dateFormat.format(e),
                "steps" to totalSteps,
                "stepsByHour" to hourly)
        }

    private fun buildOxygenSummaries(): List<Map<String, Any>> =
        dayRecords.map { day ->
            val s = Date(day.timeStart)
            val e = addSeconds(s, 86399L)
            // highest takes every hour, but lowest and the average take only nonzero readings.
            // lowest stays 0 until the first nonzero reading, and an all-zero day reports 0 for
            // all three.
            var highest = 0; var lowest = 0; var avg = 0.0; var n = 0
            day.detail.forEach { h ->
                highest = maxOf(highest, h.oxygen)
                if (h.oxygen > 0) {
                    lowest = if (lowest == 0) h.oxygen else minOf(lowest, h.oxygen)
                    // This is a running mean. Readings 90 then 100 give 90, then 95. Zero readings
                    // are left out of both the lowest value and the average.
                    avg += (h.oxygen - avg) / ++n
                }
            }
            mapOf("startDate" to dateFormat.format(s),
                "endDate" to dateFormat.format(e),
                "highestBloodOxygen" to highest,
                "lowestBloodOxygen" to lowest,
                "averageBloodOxygen" to avg.toFloat())
        }

    private fun buildCalorieSummaries(): List<Map<String, Any>> =
        dayRecords.map { day ->
            val s = Date(day.timeStart)
            val e = addSeconds(s, 86399L)
            var total = 0.0
            val byHour = day.detail.mapIndexed { hi, h ->
                val cal = h.steps * 0.55 * 60 * 1.036 / 1000
                total += cal
                val hs = addSeconds(s, hi * 3600L)
                val he = addSeconds(hs, 3540L)
                mapOf("startDate" to dateFormat.format(hs),
                    "endDate" to dateFormat.format(he),
                    "calorie" to cal)
            }
            mapOf("startDate" to dateFormat.format(s),
                "endDate" to dateFormat.format(e),
                "totalCalorie" to total,
                "calorieByHour" to byHour)
        }

    private fun buildHeartRateSummaries(): List<Map<String, Any>> =
        dayRecords.map { day ->
            val s = Date(day.timeStart)
            val en = addSeconds(s, 86399L)
            // [highest, lowest, sum, dailyAvg, sportAvg, dailyTime, sportTime]
            val agg = mutableListOf(0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0)
            // Counters for the two running means; each counts only hours with a nonzero value of
            // its own kind.
            var dailyN = 0; var sportN = 0
            day.detail.forEach { h ->
                agg[0] = maxOf(agg[0].toInt(), h.maxHeartRate).toDouble()
                // Zero minimums are skipped and the first nonzero one seeds the value, so
                // lowestHeartRate stays 0 only when no hour has a positive minimum.
                if (h.minHeartRate > 0) {
                    if (agg[1].toInt() == 0) agg[1] = h.minHeartRate.toDouble()
                    agg[1] = minOf(agg[1].toInt(), h.minHeartRate).toDouble()
                }
                agg[2] += h.heartRateSum
                // Uses the same running mean as oxygen, and only nonzero hours count.
                if (h.dailyHeartRate > 0) agg[3] += (h.dailyHeartRate - agg[3]) / ++dailyN
                if (h.sportHeartRate > 0) agg[4] += (h.sportHeartRate - agg[4]) / ++sportN
                // Daily and sport times are summed over all hours, including hours whose average
                // was zero.
                agg[5] += h.dailyHeartRateTime
                agg[6] += h.sportHeartRateTime
            }
            val totalTime = agg[5] + agg[6]
            // The overall average is the summed heart rates divided by the total time: a sum of
            // 7200 over 60 + 20 = 80 gives 90.0. With no recorded time the raw sum is divided by 1
            // instead of by zero.
            val avgHr = agg[2] / (if (totalTime.toInt() == 0) 1.0 else totalTime)
            // The time totals go out as Double, the extremes as Int and the averages as Float.
            mapOf("startDate" to dateFormat.format(s),
                "endDate" to dateFormat.format(en),
                "highestHeartRate" to agg[0].toInt(),
                "lowestHeartRate" to agg[1].toInt(),
                "averageHeartRate" to avgHr.toFloat(),
                "dailyAverageHeartRate" to agg[3].toFloat(),
                "sportAverageHeartRate" to agg[4].toFloat(),
                "heartRateTotalTime" to totalTime,
                "dailyHeartRateTotalTime" to agg[5],
                "sportHeartRateTotalTime" to agg[6])
        }

    private fun buildPressureSummaries(): List<Map<String, Any>> =
        dayRecords.map { day ->
            val s = Date(day.timeStart)
            val e = addSeconds(s, 86399L)
            // Same rules as oxygen: zero readings count only toward highest, and an all-zero day
            // gives 0 everywhere.
            var highest = 0; var lowest = 0; var avg = 0.0; var n = 0
            day.detail.forEach { h ->
                highest = maxOf(highest, h.pressure)
                if (h.pressure > 0) {
                    lowest = if (lowest == 0) h.pressure else minOf(lowest, h.pressure)
                    avg += (h.pressure - avg) / ++n
                }
            }
            mapOf("startDate" to dateFormat.format(s),
                "endDate" to dateFormat.format(e),
                "highestPressureIndex" to highest,
                "lowestPressureIndex" to lowest,
                "averagePressureIndex" to avg.toFloat())
        }

    private fun buildSportSummaries(): List<Map<String, Any>> {
        val results = mutableListOf<Map<String, Any>>()
        sampleSegments.forEach { segment ->
            segment.forEach { (time, samples) ->
                val s = Date(time)
                // Samples in a block are placed one second apart from its start. Offsets count
                // only kept samples, so a dropped 0xFF sample leaves no gap.
                samples.forEachIndexed { i, sample ->
                    val ts = addSeconds(s, i.toLong())
                    // seq is the running count across all blocks, not the index inside one block.
                    // startDate and endDate are the same instant.
                    results.add(mapOf(
                        "seq" to results.size,
                        "startDate" to dateFormat.format(ts),
                        "endDate" to dateFormat.format(ts),
                        "sportType" to 1,
                        "sportLevel" to sample.dataType,
                        "heart" to sample.rate
                    ))
                }
            }
        }
        return results
    }

    // ─── 解析各类消息 ────────────────────────────────────────────────────────

    /** 解析按小时汇总记录（Step、HeartRate 等） */
    private fun parseHourlyRecords() {
        val len = rawBytes.size
        // Layout: a 4-byte little-endian seconds header, then 20-byte hour records. After every
        // 24th record another header follows, so a full day takes 4 + 24 × 20 = 484 bytes.
        val headerSize = 4

        var start = 0
        while (start <= len) {
            // The first header is read only once, when start is 0 and the buffer is not empty. An
            // empty buffer makes the loop step straight past its end.
            if (start == 0 && len > 0) {
                // 解析4字节时间戳
                val chunk = rawBytes.subList(start, start + headerSize)
                baseTimestamp = ((chunk[0].toInt() and 0xFF) or
                        ((chunk[1].toInt() and 0xFF) shl 8) or
                        ((chunk[2].toInt() and 0xFF) shl 16) or
                        ((chunk[3].toInt() and 0xFF) shl 24)).toLong() * 1000
                start += headerSize
                continue
            }

            // The day check runs before the hour read, so the 24th record is stored on the next
            // pass. This includes the pass where start equals len, which the <= bound allows.
            if (hourRecords.size == 24) {
                dayRecords.add(DaySumRecord(baseTimestamp, hourRecords.toList()))
                hourRecords.clear()
                // A new header is read only when more than 4 bytes remain; otherwise the loop
                // keeps stepping by 20 until it passes len.
                if (start < len - headerSize) {
                    val chunk = rawBytes.subList(start, start + headerSize)
                    baseTimestamp = ((chunk[0].toInt() and 0xFF) or
                            ((chunk[1].toInt() and 0xFF) shl 8) or
                            ((chunk[2].toInt() and 0xFF) shl 16) or
                            ((chunk[3].toInt() and 0xFF) shl 24)).toLong() * 1000
                    start += headerSize
                }
                continue
            }

            // 每小时20字节数据
            if (start <= len - 20) {
                // Only a full 20 bytes make a record; a shorter tail is skipped, but start still
                // moves by 20.
                val d = rawBytes.subList(start, start + 20)
                // Reads big-endian 16-bit values from bytes 0–1, 10–11 and 18–19, unlike the
                // little-endian header, and single bytes 7, 9 and 14–17. Bytes 2–6, 8, 12 and 13
                // are not read, and their slots get 0. invalidToZero turns 0xFF or 0xFFFF into 0
                // in every field, whatever its width.
                hourRecords.add(HourRecord(
                    invalidToZero((d[1].toInt() and 0xFF) or ((d[0].toInt() and 0xFF) shl 8)),
                    0, 0, 0, 0,
                    invalidToZero(d[7].toInt() and 0xFF),
                    0,
                    invalidToZero(d[9].toInt() and 0xFF),
                    0, 0,
                    invalidToZero(d[14].toInt() and 0xFF),
                    invalidToZero(d[15].toInt() and 0xFF),
                    invalidToZero(d[16].toInt() and 0xFF),
                    invalidToZero(d[17].toInt() and 0xFF),
                    invalidToZero((d[11].toInt() and 0xFF) or ((d[10].toInt() and 0xFF) shl 8)),
                    invalidToZero(((d[18].toInt() and 0xFF) shl 8) or (d[19].toInt() and 0xFF))
                ))
            }
            start += 20
        }
    }

    /** 解析运动模式样本（ModeDaily 类型） */
    private fun parseModeSamples() {
        val len = rawBytes.size
        // Each 13-byte record starts with a little-endian seconds timestamp; a tail shorter than
        // 13 bytes is ignored.
        val recordSize = 13
        var start = 0
        var prevTimestamp = 0

        while (start <= len - recordSize) {
            val d = rawBytes.subList(start, start + recordSize)
            val timestamp = ((d[0].toInt() and 0xFF) or
                    ((d[1].toInt() and 0xFF) shl 8) or
                    ((d[2].toInt() and 0xFF) shl 16) or
                    ((d[3].toInt() and 0xFF) shl 24))

            // A record is dropped when its top timestamp byte is 0xFF or when it is not later than
            // the last kept record, so only strictly rising timestamps survive. Because
            // prevTimestamp starts at 0, a zero timestamp is dropped too.
            if ((d[3].toInt() and 0xFF) == 0xFF || timestamp <= prevTimestamp) {
                start += recordSize
                continue
            }

            // The sample covers the 299 seconds before its timestamp: a timestamp T gives start T
            // − 299 and end T. Bytes 4 and 5 are taken as signed values and the rest pass through
            // invalidToZero; bytes 6–7 and 11–12 are big-endian.
            modeSamples.add(HistoryDetail(
                dateFormat.format(Date((timestamp - 299) * 1000L)),
                dateFormat.format(Date(timestamp * 1000L)),
                d[4].toInt(),
                d[5].toInt(),
                invalidToZero(((d[6].toInt() and 0xFF) shl 8) or (d[7].toInt() and 0xFF)),
                invalidToZero(d[8].toInt() and 0xFF),
                invalidToZero(d[9].toInt() and 0xFF),
                invalidToZero(d[10].toInt() and 0xFF),
                invalidToZero(((d[11].toInt() and 0xFF) shl 8) or (d[12].toInt() and 0xFF))
            ))

            // Only kept records advance prevTimestamp, so a dropped record does not affect later
            // checks.
            prevTimestamp = timestamp
            start += recordSize
        }
    }

    /** 解析运动片段（ModeSport 类型） */
    private fun parseSportSegments() {
        val len = rawBytes.size
        var start = 0

        // Each block is a 4-byte little-endian header plus up to 60 two-byte pairs, 124 bytes when
        // full. A new block starts only when more than 4 bytes remain.
        while (start < len - 4) {
            // 4字节时间戳
            val chunk = rawBytes.subList(start, start + 4)
            baseTimestamp = ((chunk[0].toInt() and 0xFF) or
                    ((chunk[1].toInt() and 0xFF) shl 8) or
                    ((chunk[2].toInt() and 0xFF) shl 16) or
                    ((chunk[3].toInt() and 0xFF) shl 24)).toLong() * 1000
            start += 4

            // 60组 [模式, 心率] 两两数据
            var count = 0
            // A short final block stops at the buffer end, and a lone trailing byte is left
            // unread.
            while (count < 60 && (start + 2) <= len) {
                val modeByte = rawBytes.subList(start, start + 2)
                count++
                val dataType = (modeByte[0].toInt() and 0x0F)
                // dataType keeps only the low 4 bits of the first byte; rate is the second byte,
                // read unsigned.
                val rate = modeByte[1].toInt() and 0xFF
                // A rate of 0xFF drops the sample but still uses up one of the 60 pairs.
                if (rate != 0xFF) {
                    pendingSamples.add(HistoryDetail(
                        "", "",
                        dataType, 0,
                        0, rate, 0, 0, 0
                    ))
                }
                start += 2
            }
            // Every block adds an entry, even one whose samples were all dropped. toList copies
            // the scratch list before it is cleared.
            sampleSegments.add(mapOf(baseTimestamp to pendingSamples.toList()))
            pendingSamples.clear()
        }
    }

    /** 解析运动原始片段（Sport 类型） */
    private fun parseSportRawSegments() {
        val len = rawBytes.size
        val headerLen = 4
        // 288 slots of 5 minutes each, as buildExerciseTimes reads them, make 1440 minutes, one
        // full day per block.
        val segmentLen = 288
        var start = 0

        while (start < len - headerLen) {
            val chunk = rawBytes.subList(start, start + headerLen)
            baseTimestamp = ((chunk[0].toInt() and 0xFF) or
                    ((chunk[1].toInt() and 0xFF) shl 8) or
                    ((chunk[2].toInt() and 0xFF) shl 16) or
                    ((chunk[3].toInt() and 0xFF) shl 24)).toLong() * 1000
            start += headerLen

            // A header without 288 bytes after it is consumed but adds nothing.
            if (start + segmentLen <= len) {
                sportRawSegments.add(mapOf(baseTimestamp to rawBytes.subList(start, start + segmentLen).toList()))
                start += segmentLen
            }
        }
    }

    /** 解析睡眠记录 */
    fun parseSleepRecords() {
        val totalLen = rawBytes.size
        val recordLen = 191
        // Records are fixed at 191 bytes, and integer division drops a partial tail.
        val recordCount = totalLen / recordLen

        for (i in 0 until recordCount) {
            val chunkStart = i * recordLen
            if (chunkStart + recordLen > rawBytes.size) break
            val chunk = rawBytes.subList(chunkStart, chunkStart + recordLen)

            // 4字节时间戳
            baseTimestamp = ((chunk[0].toInt() and 0xFF) or
                    ((chunk[1].toInt() and 0xFF) shl 8) or
                    ((chunk[2].toInt() and 0xFF) shl 16) or
                    ((chunk[3].toInt() and 0xFF) shl 24)).toLong() * 1000

            // total, low and deep are little-endian 16-bit values from bytes 4–9.
            val total = ((chunk[5].toInt() and 0xFF) shl 8) or (chunk[4].toInt() and 0xFF)
            val low = ((chunk[7].toInt() and 0xFF) shl 8) or (chunk[6].toInt() and 0xFF)
            val deep = ((chunk[9].toInt() and 0xFF) shl 8) or (chunk[8].toInt() and 0xFF)
            val segCount = chunk[10].toInt() and 0xFF

            val segments = mutableListOf<SleepSeg>()

            // At most 60 triplets of hour, minute and type fit after byte 10, since 11 + 60 × 3 =
            // 191. A larger count skips the whole record.
            if (segCount <= 60) {
                val segData = chunk.subList(11, 11 + segCount * 3)
                // The calendar uses the default time zone. It supplies the record's own date and
                // the date 24 hours later for the two sides of the 20:00 cut.
                val cal = Calendar.getInstance(Locale.CHINA).apply { time = Date(baseTimestamp) }
                val curYear = cal.get(Calendar.YEAR)
                val curMonth = cal.get(Calendar.MONTH) + 1
                val curDay = cal.get(Calendar.DAY_OF_MONTH)

                cal.time = addSeconds(Date(baseTimestamp), 86400L)
                val nxtYear = cal.get(Calendar.YEAR)
                val nxtMonth = cal.get(Calendar.MONTH) + 1
                val nxtDay = cal.get(Calendar.DAY_OF_MONTH)

                // 20点及以后属于当天，否则属于次日
                fun formatTimestamp(hour: Int, min: Int): String = when {
                    // A triplet (22, 30, t) is dated on the record's own day at 22:30:00, while
                    // (6, 15, t) lands on the following day at 06:15:00.
                    hour >= 20 -> "%04d-%02d-%02d %02d:%02d:00".format(curYear, curMonth, curDay, hour, min)
                    else -> "%04d-%02d-%02d %02d:%02d:00".format(nxtYear, nxtMonth, nxtDay, hour, min)
                }

                var j = 0
                while (j <= segData.size - 3) {
                    val triplet = segData.subList(j, j + 3)
                    segments.add(SleepSeg(
                        type = triplet[2],
                        dateStr = formatTimestamp(triplet[0].toInt() and 0xFF, triplet[1].toInt() and 0xFF)
                    ))
                    j += 3
                }
                sleepRecords.add(SleepItem(
                    dateStr = dateFormat.format(Date(baseTimestamp)),
                    count = segCount,
                    total = total, low = low, depp = deep,
                    datas = segments
                ))
            }
        }
    }

    // ─── 公开入口：追加原始数据 ───────────────────────────────────────────────

    fun appendData(data: ByteArray) {
        // 跳过第一字节
        rawBytes.addAll(data.drop(1))
        // A packet of n bytes adds n − 1 to both the buffer and the counter.
        byteCount += data.size - 1

        // Each trigger clears every parsed list and reparses from the first byte, so earlier
        // results are rebuilt, not duplicated.
        if (interval == 0 || byteCount % interval == 0) {
            // The listener runs before the parse below, so it receives the type and a copy of the
            // raw payload bytes, not parsed records.
            listener.onSummary(summaryType, rawBytes.toList())
            hourRecords.clear(); dayRecords.clear(); modeSamples.clear(); pendingSamples.clear()
            sampleSegments.clear(); sportRawSegments.clear(); sleepRecords.clear()
            // Step, Oxgen, Calorie, HeartRate, Pressure and any unlisted type all use the hourly
            // layout.
            when (summaryType) {
                FBKSummaryType.Sport -> parseSportRawSegments()
                FBKSummaryType.ModeDaily -> parseModeSamples()
                FBKSummaryType.ModeSport -> parseSportSegments()
                FBKSummaryType.Sleep -> parseSleepRecords()
                else -> parseHourlyRecords()
            }
        }
    }

    // ─── 公开入口：重置状态 ──────────────────────────────────────────────────

    fun reset() {
        // summaryType, sportMode, interval and baseTimestamp keep their values.
        byteCount = 0
        rawBytes.clear()
        rawBytesByTime.clear()
        samplesByTime.clear()
        rawChunksByTime.clear()
        sportSamplesByTime.clear()
        sportRawSegments.clear()
        sleepRecords.clear()
        sampleSegments.clear()
        pendingSamples.clear()
        hourRecords.clear()
        dayRecords.clear()
        modeSamples.clear()
        // currentMode 不重置
    }

    // ─── 公开入口：构建汇总数据 ──────────────────────────────────────────────

    fun buildSummaries(type: FBKSummaryType): List<Map<String, Any>> =
        when (type) {
            // Every branch reads dayRecords, so results exist only when the last parse used the
            // hourly layout; other types give an empty list.
            FBKSummaryType.Step -> buildStepSummaries()
            FBKSummaryType.Oxgen -> buildOxygenSummaries()
            FBKSummaryType.Calorie -> buildCalorieSummaries()
            FBKSummaryType.HeartRate -> buildHeartRateSummaries()
            FBKSummaryType.Pressure -> buildPressureSummaries()
            else -> emptyList()
        }

    /**
     * Reads whatever the last parse left; it does not parse anything itself.
     */
    fun buildSportOrModeSummaries(): List<Map<String, Any>> =
        if (sportMode) buildSportSummaries() else buildModeSummaries()

    /**
     * seq is the index in modeSamples and the dates are the strings formatted while parsing.
     * sportType is 0 here, where buildSportSummaries uses 1.
     */
    fun buildModeSummaries(): List<Map<String, Any>> =
        modeSamples.mapIndexed { i, s ->
            mapOf(
                "seq" to i,
                "startDate" to s.time,
                "endDate" to s.end,
                "sportType" to 0,
                "sportLevel" to s.dataType,
                "heart" to s.rate,
                "step" to s.steps,
                "pressure" to s.pressure,
                "oxgen" to s.oxygen
            )
        }

    fun buildExerciseTimes(): List<Map<String, Any>> {
        // currentMode is reset here and again at the start of every segment.
        currentMode = 5 // 重置
        val results = mutableListOf<Map<String, Any>>()

        sportRawSegments.forEach { segment ->
            segment.forEach { (time, detail) ->
                val s = Date(time)
                // Each block yields one map of three run lists, even when all three stay empty.
                // Mode values other than 0, 1 and 2 are not recorded.
                val noExercise = mutableListOf<Map<String, Any>>()
                val light = mutableListOf<Map<String, Any>>()
                val heavy = mutableListOf<Map<String, Any>>()
                val size = detail.size
                var index = 0
                // segStart is where the open run began; index tracks the position of the byte
                // being read.
                var segStart = 0
                currentMode = 5
                // Adds the run of currentMode over slots from until to, each slot five minutes.
                fun addRun(from: Int, to: Int) {
                    // Times are slot offsets times 5 minutes from the block start, and a run ends
                    // at the first slot of the next run: slots 0–2 give start+0 to start+10
                    // minutes.
                    val run = mapOf(
                        "startDate" to dateFormat.format(addSeconds(s, (from * 60 * 5).toLong())),
                        "endDate" to dateFormat.format(addSeconds(s, (to * 60 * 5).toLong()))
                    )
                    when (currentMode.toInt()) {
                        0 -> noExercise.add(run)
                        1 -> light.add(run)
                        2 -> heavy.add(run)
                    }
                }

                // For [1, 1, 2], slot 0 opens a mode-1 run. Slot 2 differs, so light gets slots
                // 0–2 and a mode-2 run opens at 2. The check after the loop then closes it as
                // heavy 2–3, which is 10 to 15 minutes.
                detail.forEach { mode ->
                    val last = size - 1
                    // 最后一个采样点：索引多加一，使结束时间覆盖该采样点
                    if (index == last && mode == currentMode) {
                        // For [1, 1, 1] this lifts index to 3 at the last byte, so the run closes
                        // as slots 0–3 and the check after the loop adds nothing.
                        index++
                    }
                    if (mode != currentMode || last <= index) {
                        // While currentMode is still 5 nothing is emitted; the first byte only
                        // opens the first run.
                        if (currentMode.toInt() != 5) {
                            addRun(segStart, index)
                            segStart = index
                            // index is set past the new run's first slot because the return skips
                            // the shared increment below.
                            index = segStart + 1
                            currentMode = mode
                            return@forEach
                        }
                        currentMode = mode
                    }
                    index++
                }

                // The final sample's own run, when it differs from the run before it.
                if (segStart < size && currentMode.toInt() != 5) addRun(segStart, size)

                results.add(mapOf(
                    "noExerciseTime" to noExercise,
                    "lightExerciseTime" to light,
                    "heavyExerciseTime" to heavy
                ))
            }
        }
        return results
    }

    fun buildSleepSummaries(): List<Map<String, Any>> =
        sleepRecords.map { record ->
            val awake = mutableListOf<Map<String, Any>>()
            val light = mutableListOf<Map<String, Any>>()
            val deep  = mutableListOf<Map<String, Any>>()
            var segStart = 0
            var lastTime = ""

            // Each run reaches from its first segment to the first segment of the next type, so
            // one run's end is the next run's start time.
            record.datas.forEachIndexed { i, seg ->
                val current = seg
                val first = record.datas[segStart]

                // The last segment only closes the open run, using the run's own type. For types
                // 1, 1, 2, 0 the result is light from the first to the third time and deep from
                // the third to the fourth; the final 0 gets no run. A single segment gives a run
                // that starts and ends at the same time.
                if (i + 1 == record.datas.size) {
                    // 最后一个点：结束当前段
                    val m = mapOf("startDate" to first.dateStr, "endDate" to current.dateStr)
                    // The record's endDate is the last segment's time; with no segments it stays
                    // empty.
                    lastTime = current.dateStr
                    // Types other than 0, 1 and 2 close a run without adding it to any list.
                    when (first.type) {
                        0.toByte() -> awake.add(m)
                        1.toByte() -> light.add(m)
                        2.toByte() -> deep.add(m)
                    }
                } else if (first.type != current.type) {
                    val m = mapOf("startDate" to first.dateStr, "endDate" to current.dateStr)
                    when (first.type) {
                        0.toByte() -> awake.add(m)
                        1.toByte() -> light.add(m)
                        2.toByte() -> deep.add(m)
                    }
                    // The segment that changed type becomes the first of the new run.
                    segStart = i
                }
            }

            // startDate：优先取 lightSleepTime，其次 deepSleepTime
            val startDate = (light.firstOrNull()?.get("startDate") as? String).orEmpty().ifEmpty {
                (deep.firstOrNull()?.get("startDate") as? String).orEmpty()
            }

            // The three sums come straight from the record's header bytes and are not checked
            // against the runs.
            mapOf(
                "startDate" to startDate,
                "endDate" to lastTime,
                "awakeTime" to awake,
                "lightSleepTime" to light,
                "deepSleepTime" to deep,
                "sleepSum" to record.total,
                "lowSum" to record.low,
                "deepSum" to record.depp
            )
        }
}
