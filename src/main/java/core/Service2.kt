package core

import stepdata.StepRecord

/**
 * The step records of the phone's step source (the app's singleton component hands it out); a
 * source that can't read the steps reports null.
 */
interface Service2 {
    fun queryList(startTime: Long, endTime: Long, callback: (List<StepRecord>?) -> Unit)

    fun getCount(): Int
}
