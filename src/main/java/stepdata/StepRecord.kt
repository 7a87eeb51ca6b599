package stepdata

/** Steps counted between two times (epoch millis), as the phone's step source reports them. */
data class StepRecord(val startDate: Long, val endDate: Long, val stepCount: Int)
