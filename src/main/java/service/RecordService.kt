package service

import stepdata.StepRecord

/** Step records for a time span, and how many there are, as the train dependency serves them. */
interface RecordService {
    val total: Int

    fun loadRecords(startTime: Long, endTime: Long, callback: (List<StepRecord>?) -> Unit)
}
