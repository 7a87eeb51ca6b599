package app.band.summary

/**
 * One day's summary, a start time plus the hourly records for that day.
 */
data class DaySumRecord(
    val timeStart: Long,
    val detail: List<HourRecord>
)
