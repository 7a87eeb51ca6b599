/*
 * Runs as a background job that uploads step records gathered since the last sync. It returns
 * success early when the stored session id is empty or when the step source does not report status
 * 2. Otherwise it loads records for the window ending now, uploads them, and on a successful
 * upload stores that window's end time.
 */
package com.melranor.healthkit.iml.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.melranor.base.util.KvStore
import com.melranor.healthkit.iml.CollectTimeHelper
import com.melranor.healthkit.iml.repo.HealthKitCollect
import dependency.TrainDependencyImpl
import log2.XLogger

/*
1、用户未登录，不执行业务逻辑、直接返回成功
2、系统不支持步数，不执行业务逻辑、直接返回成功
3、系统支持步数，执行业务逻辑
 */
class StepSyncWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        XLogger.logWarn(TAG, "doWork")
        if (KvStore.instance().getString("wechat_session_id").isEmpty()) {
            XLogger.logWarn(TAG, "未登录")
            return Result.success()
        }
        // 2：系统支持步数
        if (TrainDependencyImpl.get().total != 2) {
            XLogger.logWarn(TAG, "sync#step-sync-worker# system do not support step, sync canceled")
            return Result.success()
        }

        val currentTime = System.currentTimeMillis()
        val startTime = CollectTimeHelper.getLastCollectTime(currentTime)
        TrainDependencyImpl.get().loadRecords(startTime, currentTime) { records ->
            records?.let {
                // A null record list skips the upload, so the stored time stays as it was.
                HealthKitCollect.uploadStepData(it) { result ->
                    XLogger.logWarn(TAG, "uploadStepData-result: ${result.isSuccess}")
                    if (result.isSuccess) {
                        // currentTime was captured before the query, so the stored value equals
                        // the upper bound of the window just uploaded.
                        KvStore.instance().putLong("last_collect_summary_step_time", currentTime)
                    }
                }
            }
        }
        return Result.success()
    }

    companion object {
        private const val TAG = "StepSyncWorker"
    }
}
