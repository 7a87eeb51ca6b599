package storage

import com.melranor.base.util.KvStore
import com.melranor.network.util.GsonUtil

/**
 * The band's motion records of the last batch the server accepted, kept on the phone.
 */
object MotionDataStore {

    private const val KEY = "motion_data_last_batch"

    fun save(records: List<Map<String, Any?>>) {
        KvStore.getInstance().putString(KEY, GsonUtil.toJson(records))
    }
}
