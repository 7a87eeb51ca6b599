/*
 * A Service2 with no data: queryList calls back with null at once, and getCount returns -1.
 */
package app.stats

import stepdata.StepRecord
import core.Service2

class EmptyRecordSource : Service2 {

    override fun queryList(start: Long, end: Long, callback: (List<StepRecord>?) -> Unit) {
        callback.invoke(null)
    }

    override fun getCount(): Int {
        return -1
    }


}
