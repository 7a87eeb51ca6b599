/*
 * Uploads step data by checking the support type, loading step records between the last collect
 * time and now, and sending them through HealthKitCollect. The stored window start moves forward
 * only when the upload succeeds. clearLastCollectTime resets the window to CollectTimeHelper's
 * default, and startHealthDataSync schedules a periodic worker.
 */
package com.melranor.healthkit.iml

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager

import com.melranor.base.util.AppContext
import com.melranor.base.util.KvStore
import com.melranor.healthkit.iml.repo.HealthKitCollect
import com.melranor.healthkit.iml.worker.StepSyncWorker

import dependency.TrainDependencyImpl

import java.util.concurrent.TimeUnit

import log2.XLogger

object HealthKit {


    fun uploadHealthData(callback: (Boolean) -> Unit) {
        val support = getSupportType()
        XLogger.i("HealthKit", "uploadHealthData: support = $support")
        // A value of -1 reports failure at once, and only 1 and 2 go on to load records.
        if (support == -1) {
            callback(false)
            return
        }
        if (support == 1 || support == 2) {
            // The same instant ends this load window and becomes the next start, so consecutive
            // successful runs cover adjacent ranges with no gap.
            val time = System.currentTimeMillis()
            val lastCollectTime: Long = CollectTimeHelper.getLastCollectTime(time)
            val p = TrainDependencyImpl.get()
            p.loadRecords(lastCollectTime, time) { result ->
                if (result == null) {
                    callback(false)
                    return@loadRecords
                }
                HealthKitCollect.uploadStepData(result) {
                    if (it.isSuccess) {
                        // The window end, the current time, is saved only after a successful
                        // upload.
                        KvStore.FACTORY.getInstance().putLong("last_collect_summary_step_time", time)
                        callback(true)
                    } else {
                        callback(false)
                    }
                }
            }
        }
    }

    fun getSupportType(): Int {
        return TrainDependencyImpl.get().count
    }

    fun clearLastCollectTime() {
        KvStore.FACTORY.getInstance().remove("last_collect_summary_step_time")
    }

    fun startHealthDataSync() {
        XLogger.i("HealthKit", "startHealthDataSync")
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val workRequest = PeriodicWorkRequestBuilder<StepSyncWorker>(15, TimeUnit.MINUTES)
            .setConstraints(constraints)
            .addTag("STEP_SYNC")
            .build()
        // REPLACE swaps any existing work named STEP_SYNC for this request, so repeated calls keep
        // one 15-minute schedule that runs only with a network connection.
        WorkManager.getInstance(AppContext.getContext()).enqueueUniquePeriodicWork("STEP_SYNC",ExistingPeriodicWorkPolicy.REPLACE,workRequest)
    }

}
