/*
 * Implements TrainDependency by forwarding record counts and time-range queries to a service
 * obtained through EntryPointAccess from the app context. The companion builds one instance lazily
 * for callers that do not use injection. That instance is separate from any built through the
 * @Inject constructor.
 */
package dependency

import app.service.ServiceProvider
import com.melranor.base.util.AppContext
import di.EntryPointAccess
import javax.inject.Inject
import stepdata.StepRecord

open class TrainDependencyImpl @Inject constructor() : TrainDependency {
    /**
     * Resolved when each instance is constructed, so AppContext.context is read at that moment.
     */
    private val delegate =
        EntryPointAccess.get(AppContext.context, ServiceProvider::class.java).service

    companion object {
        private var instance: TrainDependency? = null
        private fun getOrCreate(): TrainDependency? {
            if (null == instance) {
                instance = TrainDependencyImpl()
            }
            return instance
        }

        fun get(): TrainDependency {
            return getOrCreate()!!
        }
    }

    override val count: Int
        get() = delegate.getCount()
    /**
     * total reports the same getCount() value as count.
     */
    override val total: Int
        get() = delegate.getCount()

    /**
     * The callback receives whatever list, possibly null, queryList supplies for startTime to
     * endTime.
     */
    override fun loadRecords(startTime: Long, endTime: Long, callback: (List<StepRecord>?) -> Unit) {
        delegate.queryList(startTime, endTime, callback)
    }
}
