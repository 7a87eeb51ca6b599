package app.band.summary

/**
 * One day's summary, a start time plus the hourly records for that day.
 */
data class DaySumRecord(
    val timeStart: Long,
    val detail: List<HourRecord>
)

/**
 * One hour of a day summary as the band sends it (20 bytes). Fields the band leaves at 0 in this
 * record keep their place.
 */
data class HourRecord(
    val steps: Int,
    val calorie: Int,
    val distance: Int,
    val activeTime: Int,
    val sportHeartRateTime: Int,
    val maxHeartRate: Int,
    val averageHeartRate: Int,
    val minHeartRate: Int,
    val sleepTime: Int,
    val wearTime: Int,
    val dailyHeartRate: Int,
    val sportHeartRate: Int,
    val pressure: Int,
    val oxygen: Int,
    val heartRateSum: Int,
    val dailyHeartRateTime: Int
)

/** One detail sample: its time span, level and readings. */
data class HistoryDetail(
    val time: String,
    val end: String,
    val dataType: Int,
    val mode: Int,
    val steps: Int,
    val rate: Int,
    val pressure: Int,
    val oxygen: Int,
    val calorie: Int
)

/** One point of a night: the sleep stage (0 awake, 1 light, 2 deep) from its time on. */
data class SleepSeg(val type: Byte, val dateStr: String)

/** One night's sleep record with its totals. */
data class SleepItem(
    val dateStr: String,
    val count: Int,
    val total: Int,
    val low: Int,
    val depp: Int,
    val datas: List<SleepSeg>
)
