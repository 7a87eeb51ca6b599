package app.stats

import record.Record
import service.Service2

class EmptyRecordSource : Service2 {

    override fun queryList(start: Long, end: Long, callback: (List<Record>?) -> Unit) {
        // Always reports null, not an empty list.
        callback.invoke(null)
    }

    override fun getCount(): Int {
        // Always reports -1, not 0.
        return -1
    }


}
