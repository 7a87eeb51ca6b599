/*
 * Chooses the step data source. The simulated check wins first and gives an EmptyRecordSource. The
 * Xiaomi check comes next and gives an XIAOMIStepApiImpl. Each of these is created fresh per call;
 * otherwise a shared no-op is returned.
 */
package step

import app.stats.EmptyRecordSource
import com.melranor.healthkit.step.xiaomi.XIAOMIStepApiImpl
import core.Service2
import stepdata.StepRecord

object StepApiProvider {

    /**
     * queryList never invokes its callback, and getCount returns -1.
     */
    private val noopStepApi: Service2 = object : Service2 {
        override fun queryList(
            startTime: Long,
            endTime: Long,
            callback: (List<StepRecord>?) -> Unit
        ) {
            // 空实现
        }

        override fun getCount(): Int {
            return -1
        }
    }

    fun getStepApi(): Service2 {
        return if (BleCommand.isSimulated()) {
            EmptyRecordSource()
        } else if (BleCommand.isXiaomi()) {
            XIAOMIStepApiImpl()
        } else {
            noopStepApi
        }
    }
}
